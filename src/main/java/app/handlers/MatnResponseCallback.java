/*
 * Receives the Retrofit reply for a text entry. It copies the audio URL and text into the
 * Main_Show_matn activity, shows the text and starts playback. A non-success status is routed to
 * onFailure, so both failure paths hide the wait layout and show the same toast.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.Main_Show_matn;
import ir.garnera.garnera.webService.model.Matn;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MatnResponseCallback implements Callback<List<Matn>> {

    public final Main_Show_matn showMatn;

    public MatnResponseCallback(Main_Show_matn showMatn) {
        this.showMatn = showMatn;
    }

    @Override
    public void onResponse(Call<List<Matn>> call, Response<List<Matn>> response) {
        if (response.isSuccessful()) {
            List<Matn> matnList = response.body();
            showMatn.waitLayout.setVisibility(View.GONE);
            // Every element overwrites the same two fields, so with several items the last one
            // wins. Commas become line breaks, so "a,b" is shown as two lines.
            for (Matn matn : matnList) {
                showMatn.audioUrl = matn.getUrl();
                showMatn.matn = matn.getMatn();
                showMatn.matn = showMatn.matn.replace(",", "\n");

            }
            showMatn.matnText.setText(showMatn.matn);
            Main_Show_matn.startPlayback(showMatn);
        } else {
            // An error status is reported as a failure.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<List<Matn>> call, Throwable t) {
        Toast.makeText(showMatn, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        showMatn.waitLayout.setVisibility(View.GONE);
    }
}
