/*
 * Serializable holder of one sound entry's public fields, with no methods of its own.
 */
package ns.com.babysleepsounds.model;

import java.io.Serializable;

public class SoundModel implements Serializable {
    public int Id;
    public String Title;
    public int SoundType;
    public String Value;
    public int NextDuration;
}
