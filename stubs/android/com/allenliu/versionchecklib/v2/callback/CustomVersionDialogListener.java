// Stand-in for the VersionCheckLib library's CustomVersionDialogListener: builds the app's own update dialog
// from the UIData. DownloadBuilder shows it; its views with the ids versionchecklib_version_dialog_commit and
// versionchecklib_version_dialog_cancel (looked up by name in the app's resources) start the download / close it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
