/*
 * Bundles one AdKeys set and one FacebookKeys set into a single serializable object that the
 * constructor fills. toString joins both sets' own text, so neither may be null when it is called.
 */
package ads.manager;

import java.io.Serializable;

public class AdParameter implements Serializable {

    public AdKeys admobKeys;
    public FacebookKeys facebookKeys;



    public AdParameter(AdKeys admobKeys, FacebookKeys facebookKeys) {
        this.admobKeys = admobKeys;
        this.facebookKeys = facebookKeys;
    }



    public AdKeys getAdmobKeys() {
        return this.admobKeys;
    }

    public FacebookKeys getFacebookKeys() {
        return this.facebookKeys;
    }



    @Override
    public String toString() {
        return "KeyAdParameter\n" + admobKeys.toString() + facebookKeys.toString() + "\n";
    }
}
