/*
 * Shows one text item with an audio player, a bookmark button and a save-to-device button.
 * onCreate takes the title and numeric ID from saved state or intent extras. An ID of 0 sends the
 * user straight back to MainMadahList; any other ID requests the item asynchronously, and
 * MatnResponseCallback handles the reply. setupPlaylist, addBookmark and the download task read
 * the shared fields audioUrl, email, title and matnId, which must be filled before those run.
 * Downloads start only from onPermissionsGranted, which EasyPermissions calls after the permission
 * result is forwarded to it.
 */
package ir.garnera.garnera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.BookmarkResponseListener;
import app.handlers.MatnResponseCallback;
import app.handlers.ShowMatnBackClickListener;
import app.handlers.ShowMatnBookmarkClickListener;
import app.handlers.ShowMatnSaveClickListener;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import ir.garnera.garnera.webService.APIClient;
import ir.garnera.garnera.webService.APIinterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Main_Show_matn extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = "Main_Show_matn";
    public int matnId;
    /**
     * audioUrl and email are not assigned anywhere in this class. They feed the playlist, the
     * download and the bookmark request.
     */
    public String title, audioUrl, email;
    public String matn;

    public FrameLayout waitLayout;
    public TextView matnText;
    public JcPlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__show_matn);

        // As with the ID below, saved state wins over the intent; with no extras the title is
        // null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                title = null;
            } else {
                title = extras.getString("Title");
            }
        } else {
            title = (String) savedInstanceState.getSerializable("Title");
        }

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                matnId = 0;
            } else {
                matnId = extras.getInt("ID");
            }
        } else {
            // The ID was saved as a Serializable Integer, hence the cast back to int.
            matnId = (int) savedInstanceState.getSerializable("ID");
        }

        final ImageButton cloudButton = findViewById(R.id.ImgButton_cloud);
        final ImageButton favButton = findViewById(R.id.ImgButton_fav);
        ImageButton backButton = findViewById(R.id.ImgButton_back);
        playerView = findViewById(R.id.jcplayer);
        matnText = findViewById(R.id.matn_db);
        waitLayout = findViewById(R.id.wait);

        // 0 means "no item". It is also what a missing extras bundle yields, and Bundle.getInt
        // returns 0 for a missing key too.
        if (matnId != 0) {
            APIinterface apIinterface = APIClient.getClient().create(APIinterface.class);
            apIinterface.getMatn(matnId).enqueue(new MatnResponseCallback(Main_Show_matn.this));
        } else {
            // The player is stopped before leaving, so no audio keeps playing after this screen
            // closes.
            playerView.isPaused();
            playerView.kill();
            startActivity(new Intent(this, MainMadahList.class));
            finish();
        }

        backButton.setOnClickListener(new ShowMatnBackClickListener(Main_Show_matn.this));

        favButton.setOnClickListener(new ShowMatnBookmarkClickListener(Main_Show_matn.this));

        cloudButton.setOnClickListener(new ShowMatnSaveClickListener(Main_Show_matn.this));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys mirror the intent extras read in onCreate, so recreation restores the same
        // item without a new intent.
        outState.putSerializable("Title", title);
        outState.putSerializable("ID", matnId);
    }

    public final void setupPlaylist() {
        final ArrayList<JcAudio> jcAudios = new ArrayList<>();
        // The remote track comes first and gets an empty title; a bundled asset file is appended
        // as a second entry. audioUrl must already be set, because it is passed as is.
        jcAudios.add(JcAudio.createFromURL("", audioUrl));
        jcAudios.add(JcAudio.createFromAssets("Asset audio", "audio.mp3"));
        playerView.initPlaylist(jcAudios, null);
    }

    /**
     * Static entry point for helper classes that hold only the activity instance.
     */
    public static void startPlayback(Main_Show_matn mainShowMatn) {
        mainShowMatn.setupPlaylist();
    }

    public static void addBookmark(Main_Show_matn mainShowMatn) {
        // The wait overlay is shown before the request goes out; this method does not hide it
        // again.
        mainShowMatn.waitLayout.setVisibility(View.VISIBLE);

        // The ID is sent as a decimal string, along with Email and Title, as POST body fields. The
        // request runs asynchronously, and its string reply goes to BookmarkResponseListener.
        ANRequest.PostRequestBuilder postRequestBuilder = new ANRequest.PostRequestBuilder("https://hymns.example/bookmark.php")
                .addBodyParameter("ID", String.valueOf(mainShowMatn.matnId))
                .addBodyParameter("Email", mainShowMatn.email)
                .addBodyParameter("Title", mainShowMatn.title)
                .setPriority(Priority.MEDIUM);
        ANRequest request = postRequestBuilder.build();
        request.getAsString(new BookmarkResponseListener(mainShowMatn));


    }

    @Override
    public void onBackPressed() {
        // Stops and releases the player before returning to the list, so playback does not
        // continue after this screen finishes.
        playerView.isPaused();
        playerView.kill();
        startActivity(new Intent(this, MainMadahList.class));
        finish();
    }

    /**
     * Downloads one URL into the folder "GarneRa/" on external storage while a non-cancelable
     * horizontal progress dialog is shown. The returned message is shown as a toast.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;
        public String saveDirectory;
        public String fileName;

        @Override
        public void onProgressUpdate(String... values) {
            // Progress arrives as a decimal string from publishProgress and is parsed back to an
            // int. A percentage from 0 to 100 fits the dialog's default maximum of 100.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Main_Show_matn.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it, on
            // success or failure.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... Url) {
            try {
                URL url = new URL(Url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length. The body itself is
                // read through a second stream, opened by url.openStream().
                int fileLength = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Everything after the last '/' becomes the file name; for ".../audio/track12.mp3"
                // that is "track12.mp3".
                fileName = Url[0].substring(Url[0].lastIndexOf('/') + 1, Url[0].length());
                // Files are saved in "GarneRa/" under the external storage root, and mkdirs
                // creates that folder and any missing parents on first use. An existing file with
                // the same name is overwritten by FileOutputStream.
                saveDirectory = Environment.getExternalStorageDirectory() + File.separator + "GarneRa/";
                File file = new File(saveDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Output stream
                OutputStream output = new FileOutputStream(saveDirectory + fileName);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 does not overflow on large files. For
                    // example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                    total += count;
                    // Update progress, when the length is known
                    if (fileLength > 0) {
                        publishProgress("" + (int) ((total * 100) / fileLength));
                        Log.d(TAG, "Progress: " + (int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                // Flushing output
                output.flush();
                // Closing streams
                output.close();
                input.close();
                // The success message includes the full path. Any exception falls through to the
                // fixed error message returned below.
                return "Downloaded at: " + (saveDirectory + fileName);
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return "خطا در دریافت فایل";
        }

        @Override
        public void onPostExecute(String s) {
            // Runs on the main thread after doInBackground, for success and failure alike.
            progressDialog.dismiss();
            Toast.makeText(Main_Show_matn.this, s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // An AsyncTask instance can run only once, so each grant creates a new task. The URL
        // downloaded is whatever audioUrl holds at this moment.
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.execute(this.audioUrl);
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // A denial is only logged: nothing is downloaded and no message is shown.
        Log.d(TAG, "Permission has been denied");

    }

}
