// Stand-in for the app indexing Action, which no registry here serves. Nothing is indexed or sent
// anywhere.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
    public static Action newAction(String type, String name, Uri url, Uri appUri) {
        return new Action();
    }
}
