package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses shape items from a Lottie composition's JSON. Keys not listed in an options table fall to
 * the default branch.
 */
class ShapeItemParser {
    private static final JsonReader.Options ITEM_OPTIONS = JsonReader.Options.of("ef");
    private static final JsonReader.Options TYPE_VALUE_OPTIONS = JsonReader.Options.of("ty", "v");

    /**
     * Case 0 is "ty" and case 1 is "v". A "v" is parsed only when a "ty" of 0 appeared earlier in
     * the same item. A "v" that comes before "ty" takes the else branch. Returns null if no "v"
     * was parsed.
     */
    @Nullable
    private static com.airbnb.lottie.model.content.u78b parseShapeItem(JsonReader reader,
            com.airbnb.lottie.u1507 composition) throws IOException {
        reader.ᇂ();
        // The value is only read while the last "ty" seen was 0
        boolean hidden = false;
        com.airbnb.lottie.model.content.u78b vertices = null;

        while (reader.ᚫ()) {
            switch (reader.ಗ(TYPE_VALUE_OPTIONS)) {
                case 0:
                    if (reader.ᙷ() == 0) {
                        hidden = true;
                    } else {
                        hidden = false;
                    }
                    break;
                case 1:
                    if (hidden) {
                        vertices = new com.airbnb.lottie.model.content.u78b(ValueParser.parseValue(reader, composition));
                    } else {
                        reader.ᥐ();
                    }
                    break;
                default:
                    reader.ᡑ();
                    reader.ᥐ();
            }
        }

        reader.ঽ();

        return vertices;
    }

    @Nullable
    static com.airbnb.lottie.model.content.u78b parseShapes(JsonReader reader,
            com.airbnb.lottie.u1507 composition) throws IOException {
        // If several items yield a path, the last one is returned. If none do, the result is null.
        com.airbnb.lottie.model.content.u78b path = null;
        while (reader.ᚫ()) {
            switch (reader.ಗ(ITEM_OPTIONS)) {
                case 0:
                    reader.ဋ();
                    while (reader.ᚫ()) {
                        com.airbnb.lottie.model.content.u78b shapePath = parseShapeItem(reader, composition);
                        if (shapePath != null) path = shapePath;
                    }
                    reader.ಱ();
                    break;
                default:
                    reader.ᡑ();
                    reader.ᥐ();
            }
        }

        return path;
    }
}
