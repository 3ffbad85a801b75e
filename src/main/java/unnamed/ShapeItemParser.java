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
    private static com.airbnb.lottie.model.content.BlurEffect parseShapeItem(JsonReader reader,
            com.airbnb.lottie.LottieComposition composition) throws IOException {
        reader.beginObject();
        // The value is only read while the last "ty" seen was 0
        boolean hidden = false;
        com.airbnb.lottie.model.content.BlurEffect vertices = null;

        while (reader.hasNext()) {
            switch (reader.selectName(TYPE_VALUE_OPTIONS)) {
                case 0:
                    if (reader.nextInt() == 0) {
                        hidden = true;
                    } else {
                        hidden = false;
                    }
                    break;
                case 1:
                    if (hidden) {
                        vertices = new com.airbnb.lottie.model.content.BlurEffect(com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition));
                    } else {
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();

        return vertices;
    }

    @Nullable
    static com.airbnb.lottie.model.content.BlurEffect parseShapes(JsonReader reader,
            com.airbnb.lottie.LottieComposition composition) throws IOException {
        // If several items yield a path, the last one is returned. If none do, the result is null.
        com.airbnb.lottie.model.content.BlurEffect path = null;
        while (reader.hasNext()) {
            switch (reader.selectName(ITEM_OPTIONS)) {
                case 0:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.airbnb.lottie.model.content.BlurEffect shapePath = parseShapeItem(reader, composition);
                        if (shapePath != null) path = shapePath;
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return path;
    }
}
