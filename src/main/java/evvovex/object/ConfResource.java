/*
 * Holds a conference URL, a random value and a request body as strings; each setter replaces its
 * value as a whole.
 */
package evvovex.object;

public class ConfResource {
    private String confURL;
    private String random;
    private String reqbody;

    public void setConfURL(String confURL) {
        this.confURL = confURL;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setReqbody(String reqbody) {
        this.reqbody = reqbody;
    }
}
