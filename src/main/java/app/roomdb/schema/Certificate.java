/*
 * An immutable value for one certificates row, set in full by its constructor. Each of the four
 * content values is stored under two names.
 */
package app.roomdb.schema;

/**
 * One certificates row: the kid's name, the reward and the photo file name at the time the routine
 * ended. The screens read the same values as title, subtitle, imageName and timestamp.
 */
public final class Certificate {
    public final int id;
    public final String name;
    public final String reward;
    public final String photoName;
    public final long timeStamp;
    public final String title;
    public final String subtitle;
    public final String imageName;
    public final long timestamp;

    public Certificate(int id, String name, String reward, String photoName, long timeStamp) {
        this.id = id;
        this.name = name;
        this.reward = reward;
        this.photoName = photoName;
        this.timeStamp = timeStamp;
        // These copies are taken only here, and because every field is final, a title can never
        // differ from its name, or a timestamp from its timeStamp.
        this.title = name;
        this.subtitle = reward;
        this.imageName = photoName;
        this.timestamp = timeStamp;
    }
}
