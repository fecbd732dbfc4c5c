// Stand-in for the VersionCheckLib library's RequestVersionListener: the answer of the version request, on the
// main thread. On success the listener returns the UIData of the update dialog (null: no dialog).
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
