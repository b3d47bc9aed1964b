/*
 * Holds fixed, app-wide lookup tables for the shows and the item categories, plus two static
 * fields for load state. Every member is a public static field read by index, so the class needs
 * no instance. None is final, so any code can reassign or edit an array. Every reader then sees
 * that change for the rest of the process.
 */
package com.dalranix.fleafinder.data;

import com.dalranix.fleafinder.R;

public class ShowData {
    // showNames, websites and fieldImages are parallel arrays indexed by show
    public static String[] showNames = {"BRIMFIELD ACRES NORTH", "BRIMFIELD BARN", "BRIMFIELD'S HEART-O-THE-MART", "CENTRAL PARK ANTIQUE SHOWS", "COLLINS APPLE BARN",
                            "CRYSTAL BROOK", "DEALERS' CHOICE ANTIQUES SHOWS", "MIDWAY ANTIQUES SHOWS", "FRANCESCO'S ANTIQUES SHOW", "GREEN ACRES ANTIQUE SHOW",
                            "J&J PROMOTIONS", "HERTAN'S ANTIQUE SHOWS", "THE MEADOWS", "MAY'S ANTIQUE MARKET", "MAHOGANY RIDGE",
                            "NEW ENGLAND MOTEL ANTIQUE & COLLECTIBLE SHOWS", "QUAKER ACRES ANTIQUE SHOW", "SHELTON ANTIQUE SHOWS", "STEPHEN'S PLACE", "STURTEVANT'S ANTIQUE SHOWS", "GRAND TRUNK ANTIQUE SHOW"};
    /**
     * Holds 21 entries, one per show. Entries are host and path with no scheme, and several are a
     * single space instead of a site. A caller building a link must add a scheme and handle the
     * blank entries.
     */
    public static String[] websites = { "www.brimfieldacresnorth.com", "www.brimfieldbarn.com", "www.brimfield-hotm.com", "www.brimfieldcentralpark.com",
                            " ", " ", "www.brimfieldantiquescenter.com", "www.brimfieldantiquescenter.com", " ", "www.greenacresantiques.com",
                            "www.jandj-brimfield.com", "www.hertansbrimfield.com", "www.brimfieldantiqueshows.com", "www.maysbrimfield.com", "www.mahoganyridgebrimfield.com",
                            "www.antiques-brimfield.com", "www.facebook.com/QuakerAcresAntiqueShowBrimfield", "www.brimfieldsheltonshows.com", "www.facebook.com/pages/Stephens-Place-Brimfield-MA/532507346809929", "www.sturtevantantiqueshows.co", " "};
    /**
     * Numbers are kept as display strings with dashes, not as digits only.
     */
    public static String[] phoneNumbers = {"413-245-9471", "413-245-3209", "413-245-9556", "413-245-4674", "413-245-3948",
                            "413-245-7647", "508-347-3929", "508-347-3929", "413-245-4640", "413-245-6118",
                            "413-245-3436", "413-626-0927", "413-245-3215", "413-245-9271", "413-245-3182",
                            "508-347-2179", "413-245-6185", "413-245-6185", "413-245-3591", "413-245-3185", "413-245-7458", "866-858-0789"};
    // categoryNames and categoryIds are parallel arrays
    public static String[] categoryNames = {"Advertising & Displays","African Art","Americana","Architectural & Garden",
                            "Armour & Arms","Art & Paintings","Art Glass","Baskets & Woodenware","Black Americana",
                            "Books & Manuscripts","Bottles","Brass-Copper-Bronze","Buttons & Smalls","Cameras","Cast Iron",
                            "Ceramics","Children’s Items","China & Crystal","Civil War","Clocks & Watches","Coin Op & Mechanical",
                            "Coins","Comic","Costume Jewelry","Deco & Decorative Arts","Decoys","Dolls & Accessories","Eclectic",
                            "Ephemera","Fiesta & Depression","Fishing & Sports Related","Flow Blue & Majolica","Folk Art",
                            "Forged Iron","Furniture","Furniture Country","Furniture English/Euro","Furniture Oak","Furniture Painted",
                            "Furniture Period","Furniture Victorian","Games","Games, Toys & Trains","General Line","Glass","Glass, China & Crystal",
                            "Guns","Guns, Armour & Arms","Jewelry & Gemstones","Kitchen Related",
                            "Lamps & Lighting","Lithographs & Engravings","Maps","Marbles","Marine & Nautical","Maxfield Parrish","Medical"
                            ,"Memorabilia","Military","Native American","Optical","Oriental / Orientalia","Paper","Photographica",
                            "Postcards","Pottery & Porcelain","Primitives","Prints & Posters","Quilts","Radios & Phonographs",
                            "Rugs-Oriental & Indian","Scientific Instruments","Sports & Memorabilia","Staffordshire","Steiff & Teddy Bears",
                            "Sterling & Silver Plate","Stoneware & Yelloware","Tools & Hardware","Toys & Trains","Transportation","Victorian",
                            "Vintage Clothing","Vintage Textiles & Linens","Wallace Nutting","Wicker","Wrought Iron", "Industrial", "Mid Century Modern"};
    /**
     * Both arrays hold 88 entries. Names run alphabetically while ids do not, so an id can't be
     * derived from position: index 4, Armour & Arms, pairs with id 85. Some values, such as 3, 13,
     * 57 and 77, never appear.
     */
    public static int[] categoryIds = {1,2,4,5,85,6,7,8,9,10,11,12,14,15,16,17,18,86,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41
                                        ,87,42,43,88,44,89,45,46,47,48,49,50,51,52,53,54,55,56,58,59,60,61,62,63,64,65,66,67,68,69,70,84,71,72,73,74,75,90,76
                                        ,78,79,80,81,82,83,91,92};
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public static String databaseDir;
    /**
     * Entries are drawable resource ids from the generated R class, so removing one of these
     * drawables breaks compilation here.
     */
    public static int[] fieldImages = {R.drawable.field1, R.drawable.field2, R.drawable.field3, R.drawable.field4, R.drawable.field5, R.drawable.field6,
            R.drawable.field7, R.drawable.field8, R.drawable.field9, R.drawable.field10, R.drawable.field11, R.drawable.field12, R.drawable.field13, R.drawable.field14,
            R.drawable.field15, R.drawable.field16, R.drawable.field17, R.drawable.field18, R.drawable.field19, R.drawable.field20, R.drawable.field21};
    /**
     * Starts as false, and nothing in this class changes it.
     */
    public static boolean dataLoaded;
}
