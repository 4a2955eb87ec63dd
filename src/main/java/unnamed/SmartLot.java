package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One drawn lot: which sign, when, and whether its full reading was unlocked. */
@Entity(tableName = "smart_lot")
public class SmartLot {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int signId;
    /** e.g. 第十二签 */
    public String lotName;
    /** the sign's title */
    public String lotDesc;
    /** the sign's 吉凶 */
    public String lotType;
    public long smartLotAddTime;
    public boolean unlocked;

    public long getLotId() { return id; }

    public int signId() { return signId; }

    public boolean isUnlocked() { return unlocked; }
}
