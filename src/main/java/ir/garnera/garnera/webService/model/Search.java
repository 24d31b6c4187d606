/*
 * Gson model for one search result: the JSON key ID fills sid and Title fills stitle, and
 * itemsearchAdapter shows stitle as each card's text.
 */
package ir.garnera.garnera.webService.model;

import com.google.gson.annotations.SerializedName;

public class Search {
    @SerializedName("ID")
    public int sid;
    @SerializedName("Title")
    public String stitle;



    public Search() {
    }

    public int getSid() {
        return sid;
    }

    public String getStitle() {
        return stitle;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

}
