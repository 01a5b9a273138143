/*
 * Maps a slot index to the image shown for a skill item, swapping in a lock image when the saved
 * experience of the slot's color has not yet unlocked its rank, and maps 100 to 116 to special
 * item images. getItemId and getFallbackId read two parallel tables of 41 entries each, and both
 * return ImageIds.none for indexes past them, except the special range in getItemId. Save data is
 * only read, never written.
 */
package jp.eltebex.bluestdualbase.data;

import jp.eltebex.bluestdualbase.AppFlags;
import jp.eltebex.bluestdualbase.ImageIds;
import jp.eltebex.bluestdualbase.save.GameSave;

public class ItemTable {

    /**
     * Indexes inside the table (0 to 40) go through the unlock check; larger values are treated as
     * special item numbers.
     */
    public static int getItemId(int i) {
        int imageId;
        if (i < itemImages.length) {
            // color picks the experience source (1 green, 2 red, 3 blue, 0 basic) and rank is the
            // zero-based row; e.g. i = 10 gives color 2 and rank (10-1)/4 = 2, so red needs at
            // least 30000 experience to show it.
            int color = i % 4;
            // For index 0, (0-1)/4 truncates to 0 in Java, so the empty slot passes the check and
            // returns ImageIds.none.
            int rank = (i - 1) / 4;
            int unlockedRank = 0;
            // Each slot is unlocked by the experience of its color, one rank per 10000.
            switch (color) {
                // Basic slots get a fixed 10, above the highest rank 9 (indexes 37 to 40), so they
                // never lock.
                case 0:
                    unlockedRank = 10;
                    break;
                case 1:
                    unlockedRank = GameSave.getForceExpGreen() / 10000;
                    break;
                case 2:
                    unlockedRank = GameSave.getForceExpRed() / 10000;
                    break;
                case 3:
                    unlockedRank = GameSave.getForceExpBlue() / 10000;
                    break;
            }
            if (rank < unlockedRank) {
                imageId = itemImages[i];
            } else if (AppFlags.debug && AppFlags.debugMode == 3) {
                imageId = itemImages[i];
            } else {
                // e.g. green index 5 has rank 1, and with 15000 green experience the unlocked rank
                // is also 1, so 1 < 1 fails and it locks.
                imageId = ImageIds.locked;
            }
        } else {
            // Numbers from 41 to 99 or above 116 fall through to ImageIds.none.
            switch (i) {
                case 100:
                    imageId = ImageIds.specialItem100;
                    break;
                case 101:
                    imageId = ImageIds.specialItem101;
                    break;
                case 102:
                    imageId = ImageIds.specialItem102;
                    break;
                case 103:
                    imageId = ImageIds.specialItem103;
                    break;
                case 104:
                    imageId = ImageIds.specialItem104;
                    break;
                case 105:
                    imageId = ImageIds.specialItem105;
                    break;
                case 106:
                    imageId = ImageIds.specialItem106;
                    break;
                case 107:
                    imageId = ImageIds.specialItem107;
                    break;
                case 108:
                    imageId = ImageIds.specialItem108;
                    break;
                case 109:
                    imageId = ImageIds.specialItem109;
                    break;
                case 110:
                    imageId = ImageIds.specialItem110;
                    break;
                case 111:
                    imageId = ImageIds.specialItem111;
                    break;
                case 112:
                    imageId = ImageIds.specialItem112;
                    break;
                case 113:
                    imageId = ImageIds.specialItem113;
                    break;
                case 114:
                    imageId = ImageIds.specialItem114;
                    break;
                case 115:
                    imageId = ImageIds.specialItem115;
                    break;
                case 116:
                    imageId = ImageIds.specialItem116;
                    break;
                default:
                    imageId = ImageIds.none;
                    break;
            }
        }
        return imageId;
    }

    /**
     * The special numbers 100 to 116 lie past this table, so they get ImageIds.none.
     */
    public static int getFallbackId(int i) {
        int imageId = ImageIds.none;
        if (i < frameImages.length) {
            imageId = frameImages[i];
        }
        return imageId;
    }

    // Index 0 is empty; after that the slots cycle through green, red, blue and basic, rank by rank.
    private static int[] itemImages = {ImageIds.none, ImageIds.skillGreen1, ImageIds.skillRed1, ImageIds.skillBlue1, ImageIds.skillBasic1, ImageIds.skillGreen2, ImageIds.skillRed2, ImageIds.skillBlue2, ImageIds.skillBasic2, ImageIds.skillGreen3, ImageIds.skillRed3,
            ImageIds.skillBlue3, ImageIds.skillBasic3, ImageIds.skillGreen4, ImageIds.skillRed4, ImageIds.skillBlue4, ImageIds.skillBasic4, ImageIds.skillGreen5, ImageIds.skillRed5, ImageIds.skillBlue5, ImageIds.skillBasic5, ImageIds.skillGreen6, ImageIds.skillRed6,
            ImageIds.skillBlue6, ImageIds.none, ImageIds.skillGreen7, ImageIds.skillRed7, ImageIds.skillBlue7, ImageIds.none,
            ImageIds.skillGreen8, ImageIds.skillRed8, ImageIds.skillBlue8, ImageIds.none, ImageIds.skillGreen9, ImageIds.skillRed9, ImageIds.skillBlue9, ImageIds.none, ImageIds.skillGreen10, ImageIds.skillRed10, ImageIds.skillBlue10, ImageIds.none};
    /**
     * slotCount is set during static initialization from itemImages, so it must stay declared
     * after that array; placed above it, the array would still be null and class loading would
     * fail.
     */
    public static final int slotCount = itemImages.length;
    /**
     * Lines up index for index with itemImages: the frame is ImageIds.none exactly where the item
     * table holds ImageIds.none (0, 24, 28, 32, 36, 40), so a change to one table needs the
     * matching change in the other.
     */
    private static int[] frameImages = {ImageIds.none, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame,
            ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame,
            ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.none, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.none, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.none, ImageIds.slotFrame,
            ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.none, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.slotFrame, ImageIds.none};
}
