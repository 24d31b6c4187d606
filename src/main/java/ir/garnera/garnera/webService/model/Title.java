/*
 * Gson model for a get_title entry: the JSON key Title fills title and ID fills id.
 */
package ir.garnera.garnera.webService.model;

import com.google.gson.annotations.SerializedName;

public class Title {
    @SerializedName("Title")
    public String title;
    @SerializedName("ID")
    public int id;

    /**
     * The Integer id is unboxed into the int field, so passing null throws NullPointerException.
     */
    public Title(Integer id, String title) {
        this.id=id;
        this.title=title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
