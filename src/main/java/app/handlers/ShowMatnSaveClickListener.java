/*
 * Saves the current text's audio. It starts a download when external storage is present and write
 * permission is granted, asks for the permission when it is missing, and shows a toast when no
 * card is found.
 */
package app.handlers;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.CheckForSDCard;
import ir.garnera.garnera.Main_Show_matn;
import ir.garnera.garnera.R;

import pub.devrel.easypermissions.EasyPermissions;

public class ShowMatnSaveClickListener implements View.OnClickListener {
    public final Main_Show_matn showMatn;

    public ShowMatnSaveClickListener(Main_Show_matn showMatn) {
        this.showMatn = showMatn;
    }

    @Override
    public void onClick(View v) {
        if (CheckForSDCard.isSDCardPresent()) {
            if (EasyPermissions.hasPermissions(
                    showMatn, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // DownloadTask is an inner class of the activity, hence the showMatn.new form. It
                // receives the audio URL that MatnResponseCallback stored.
                showMatn.new DownloadTask().execute(showMatn.audioUrl);
            } else {
                // This branch only asks for the permission and starts no download. The number 300
                // is the request code returned with the permission result.
                EasyPermissions.requestPermissions(
                        showMatn, showMatn.getString(R.string.write_file),
                        300, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            Toast.makeText(showMatn, "کارت حافظه یافت نشد!", Toast.LENGTH_LONG).show();
        }
    }
}
