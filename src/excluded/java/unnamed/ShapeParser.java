/*
 * Reads one shape object by scanning its fields until "ty", then hands the still-open object to
 * the parser for that type. That parser reads the remaining fields, and this method skips any it
 * leaves and closes the object. The reader must be positioned at the start of the object. Null is
 * returned when there is no type field or the type is unknown.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

class ShapeParser {

    private static JsonReader.FieldNames keys = JsonReader.FieldNames.of("ty", "d");

    @Nullable
    static ContentModel parseShape(JsonReader reader, LottieComposition composition) throws IOException {

        // Defaults to 2 and is only overwritten when "d" comes before "ty". For example,
        // {"d":3,"ty":"el"} passes 3 to EllipseParser, while {"ty":"el","d":3} passes 2. It is
        // used only for ellipses.
        int daIdx = 2;
        String type = null;
        reader.beginObject();
        // Stop at the type; the remaining fields are read by the shape's own parser.
        readType:
        while (reader.hasNext()) {
            switch (reader.selectName(keys)) {

                case 0:
                    type = reader.nextString();
                    break readType;
                case 1:
                    daIdx = reader.nextInt();
                    break;
                default:
                    // An unmatched name is skipped together with its value, so the loop moves on
                    // to the next field.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Without a type, the loop has already used up every field, so the object can be closed
        // straight away.
        if (type == null) {
            reader.endObject();
            return null;
        }
        ContentModel shape = null;
        switch (type) {
            case "el":
                shape = EllipseParser.parse(reader, composition, daIdx);
                break;
            case "sr":
                shape = StarParser.parse(reader, composition);
                break;
            case "sh":
                shape = GroupParser.parseGroup(reader, composition);
                break;
            case "rc":
                shape = RectangleParser.parse(reader, composition);
                break;
            case "tr":
                shape = TransformParser.parse(reader, composition);
                break;
            case "fl":
                shape = FillParser.parse(reader, composition);
                break;
            case "st":
                shape = StrokeParser.parse(reader, composition);
                break;
            case "gf":
                shape = GradientFillParser.parse(reader, composition);
                break;
            case "gr":
                shape = ShapeGroupParser.parse(reader, composition);
                break;
            case "gs":
                shape = GradientStrokeParser.parse(reader, composition);
                break;
            // Besides parsing the merge paths, this adds a warning to the composition.
            case "mm":
                shape = MergePathsParser.parse(reader);
                composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ " +
                        "and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                break;
            case "tm":
                shape = TrimPathParser.parse(reader, composition);
                break;
            case "rp":
                shape = RepeatParser.parse(reader, composition);
                break;
            // An unknown type leaves shape null. Its fields are then drained by the loop below.
            default:
                Logger.warn("Unknown shape type " + type);
        }
        // Drains any fields the type parser did not read, so that endObject matches the
        // beginObject above.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return shape;
    }
}
