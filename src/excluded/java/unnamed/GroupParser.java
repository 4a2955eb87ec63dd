/*
 * Reads the fields of a group object into a ShapeGroup. It does not open or close the object, so
 * the caller must have called beginObject, and the caller closes the object afterwards. A field
 * that is absent keeps its default: a null name, type 0, null opacity and hd false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

class GroupParser {
    /**
     * selectName returns a field's position in this list, so the order here fixes the case numbers
     * below: 0 is nm, 1 is ind, 2 is ks and 3 is hd.
     */
    static JsonReader.FieldNames keys = JsonReader.FieldNames.of("nm", "ind", "ks", "hd");

    static ShapeGroup parseGroup(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        FloatAnimatable opacity = null;
        int type = 0;

        boolean hd = false;

        // Reads until the caller's open object runs out of fields. A repeated key overwrites the
        // earlier value, and unknown keys are skipped.
        while (reader.hasNext()) {
            switch (reader.selectName(keys)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = reader.nextInt();
                    break;

                case 2:
                    opacity = AnimatableParsers.parseFloat(reader, composition);
                    break;
                case 3:
                    hd = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        return new ShapeGroup(name, type, opacity, hd);
    }
}
