/*
 * Holds one recommended app's name, account, link, logo URL and banner URL, filled by setters from
 * the service reply or the local table. Only the link, logo and name have getters.
 */
package branolor.remove.unwantedobject.popularappstudio.Service;

public class AppItem {
    public String getLink() {
        return this.link;
    }

    String name;
    String account;
    String link;
    String logo;
    String banner;


    public void setAccount(String s) {
        this.account = s;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setBanner(String s) {
        this.banner = s;
    }

    public void setLogo(String s) {
        this.logo = s;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setLink(String s) {
        this.link = s;
    }
}
