/*
 * Passed to the TextToSpeech constructor in the activity, so the engine reports its initialization
 * status here.
 */
package com.dalranix.fleafinder.maps;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener
{
    final RouteMapActivity activity;

    TtsInitListener(RouteMapActivity routeMapactivity)
    {
        activity = routeMapactivity;
    }

    @Override
    public void onInit(int status)
    {
    }
}
