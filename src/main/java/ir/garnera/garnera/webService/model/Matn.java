/*
 * Gson model for one get_matn result, mapping the JSON key Matn to matn and Url to url; either
 * field stays null when its key is absent.
 */
package ir.garnera.garnera.webService.model;

import com.google.gson.annotations.SerializedName;

public class Matn {
    @SerializedName("Matn")
    public String matn;
    @SerializedName("Url")
    public String url;

    public Matn() {
    }

    public String getMatn() {
        return matn;
    }

    public String getUrl() {
        return url;
    }

    public void setMatn(String matn) {
        this.matn = matn;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
