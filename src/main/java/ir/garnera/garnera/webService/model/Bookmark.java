/*
 * Gson model for one bookmark: the JSON keys ID and Title fill bid and btitle, and the empty
 * constructor lets Gson create the object before filling its fields.
 */
package ir.garnera.garnera.webService.model;

import com.google.gson.annotations.SerializedName;

public class Bookmark {
    @SerializedName("ID")
    public int bid;
    @SerializedName("Title")
    public String btitle;



    public Bookmark() {
    }

    public int getBid() {
        return bid;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

}
