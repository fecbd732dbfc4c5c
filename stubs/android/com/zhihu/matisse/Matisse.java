// Stand-in for the Matisse library's Matisse: from(activity).choose(types)... forResult(code) opens the
// system's picture picker (ACTION_GET_CONTENT, several pictures when more than one may be chosen) for the
// activity's result; obtainResult reads the picked Uris from the result Intent (its clip data or data), at
// most the number allowed by the last maxSelectable.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    /** The limit of the last picker opened; the system picker cannot enforce it, obtainResult does. */
    static int sMaxSelectable = 1;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        while (uris.size() > sMaxSelectable) {
            uris.remove(uris.size() - 1);
        }
        return uris;
    }
}
