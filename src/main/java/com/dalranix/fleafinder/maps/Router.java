/*
 * Gets a walking route between two points and repackages it for display. findRoute builds the
 * request URL, reads the whole reply into one string, parses it into the answer field and returns
 * its status. getResult then reads the first route and its first leg from that stored answer into
 * a Bundle, with the overview line decoded by decodePolyline. The two calls share the answer
 * field, so getResult must follow a findRoute whose reply parsed.
 */
package com.dalranix.fleafinder.maps;

import android.os.Bundle;

import com.dalranix.fleafinder.net.HttpHelper;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the directions web service for a route and unpacks its first leg into the Bundle that
 * RouteResultRunnable reads.
 */
public class Router
{
    /**
     * Null until a reply parses; a failed call leaves any earlier answer in place.
     */
    private JSONObject answer;

    /**
     * Returns the service's status, "OK" when a route was found. A failed request gives
     * "UNKNOWN_ERROR".
     */
    public String findRoute(LatLng start, LatLng destination)
    {
        // Coordinates are joined as the double's own text, so 42.1 and -72.2 give
        // "origin=42.1,-72.2".
        String request = "http://maps.googleapis.com/maps/api/directions/json?origin="
                + start.latitude + "," + start.longitude
                + "&destination=" + destination.latitude + "," + destination.longitude
                + "&sensor=false&mode=walking";
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new HttpHelper().getStream(request), "UTF-8"));
            StringBuilder text = new StringBuilder();
            // Lines are appended without separators, which JSON parsing does not need.
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                text.append(line);
            reader.close();
            answer = new JSONObject(text.toString());
            return answer.getString("status");
        }
        catch (Exception e)
        {
            // Any failure ends here with the same code: the stream, the parse, or a reply with no
            // status.
            e.printStackTrace();
            return "UNKNOWN_ERROR";
        }
    }

    public Bundle getResult() throws JSONException
    {
        // getJSONObject(0) throws JSONException when the routes or legs array is empty.
        JSONObject route = answer.getJSONArray("routes").getJSONObject(0);
        JSONObject leg = route.getJSONArray("legs").getJSONObject(0);
        JSONArray legSteps = leg.getJSONArray("steps");
        ArrayList<String> instructions = new ArrayList<String>();
        ArrayList<String> distances = new ArrayList<String>();
        ArrayList<String> maneuvers = new ArrayList<String>();
        ArrayList<LatLng> stepStarts = new ArrayList<LatLng>();
        for (int i = 0; i < legSteps.length(); i++)
        {
            JSONObject step = legSteps.getJSONObject(i);
            // Strips HTML tags, so "<b>Turn left</b> onto Main St" becomes "Turn left onto Main
            // St".
            instructions.add(step.getString("html_instructions").replaceAll("<[^>]*>", ""));
            distances.add(step.getJSONObject("distance").getString("text"));
            // Steps without a maneuver get "", which keeps all four lists index-aligned.
            maneuvers.add(step.optString("maneuver", ""));
            JSONObject start = step.getJSONObject("start_location");
            stepStarts.add(new LatLng(start.getDouble("lat"), start.getDouble("lng")));
        }
        Bundle result = new Bundle();
        result.putStringArrayList("inst", instructions);
        // Leg totals are kept as the service's display text, not as numbers.
        result.putString("dis", leg.getJSONObject("distance").getString("text"));
        result.putString("dur", leg.getJSONObject("duration").getString("text"));
        result.putString("start_address", leg.getString("start_address"));
        result.putString("end_address", leg.getString("end_address"));
        result.putStringArrayList("geopointsdis", distances);
        result.putStringArrayList("maneuver", maneuvers);
        result.putParcelableArrayList("geo", decodePolyline(route.getJSONObject("overview_polyline").getString("points")));
        result.putParcelableArrayList("steps", stepStarts);
        return result;
    }

    /**
     * Decodes the encoded polyline format: each value is a zigzag delta in 1e-5 degrees, sent in
     * 5-bit chunks offset by 63, with 0x20 set on every chunk but the last.
     */
    static ArrayList<LatLng> decodePolyline(String encoded)
    {
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        int index = 0, lat = 0, lng = 0;
        // Each pass reads one latitude value and one longitude value. A string that ends inside a
        // value, or after a lone latitude, makes charAt throw StringIndexOutOfBoundsException.
        while (index < encoded.length())
        {
            int[] values = new int[2];
            for (int v = 0; v < 2; v++)
            {
                int shift = 0, bits = 0, chunk;
                do
                {
                    // '?' is 63 and gives chunk 0. '_' is 95 and gives chunk 32, whose 0x20 bit
                    // says another chunk follows.
                    chunk = encoded.charAt(index++) - 63;
                    bits |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                // Zigzag step: odd bits mean negative, so 1 gives -1 and 4 gives 2. Tracing "_@":
                // '_' adds 0 and continues, then '@' adds 1 shifted by 5, so bits is 32 and the
                // value is 16.
                values[v] = (bits & 1) != 0 ? ~(bits >> 1) : (bits >> 1);
            }
            // Values are deltas from the previous point, so the running sums give absolute
            // positions. A sum of 16 becomes 0.00016 degrees after the division.
            lat += values[0];
            lng += values[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
