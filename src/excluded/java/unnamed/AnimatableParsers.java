/*
 * Builds typed animatable values from a JSON keyframe stream by pairing each value kind with a
 * ValueParser and handing both, plus a scale factor, to KeyframeParser.parse. Each entry point
 * wraps the returned keyframe list in its matching animatable type. Position, integer, dimension,
 * color and vector values are parsed at scale 1f. Float and multi-dimensional values use
 * ScaleDefaults.getDefaultScale(), and scale values use either one depending on isDp. Only
 * parseMultiDimensional passes true as the final KeyframeParser argument.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.List;

public class AnimatableParsers {
  static PositionAnimatable parsePosition(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new PositionAnimatable(
        parseKeyframesAtUnitScale(reader, composition, PositionValueParser.INSTANCE));
  }

  /**
   * isDp picks the scale factor: true applies the default scale and false keeps 1f.
   * parseScaleAnimated always passes true.
   */
  public static ScaleAnimatable parseScale(JsonReader reader, LottieComposition composition,
      boolean isDp) throws IOException {
    return new ScaleAnimatable(parseKeyframes(reader, isDp ? ScaleDefaults.getDefaultScale() : 1f,
        composition, ScaleValueParser.INSTANCE));
  }

  static FloatAnimatable parseFloat(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new FloatAnimatable(
        parseKeyframes(reader, ScaleDefaults.getDefaultScale(), composition, FloatValueParser.INSTANCE));
  }

  /**
   * Shared path for the entries that need a non-unit scale; it passes false as the last flag.
   */
  private static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, float scale, LottieComposition composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframeParser.parse(reader, composition, scale, valueParser, false);
  }

  /**
   * The opacity argument is not read from JSON here; it is wrapped in a new ConstantValue that
   * acts as the ValueParser for every keyframe.
   */
  static IntegerAnimatable parseIntKeyframe(
      JsonReader reader, LottieComposition composition, int opacity)
      throws IOException {
    return new IntegerAnimatable(parseKeyframesAtUnitScale(reader, composition, new ConstantValue(opacity)));
  }

  static DimensionAnimatable parseDimension(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new DimensionAnimatable(
        parseKeyframesAtUnitScale(reader, composition, DimensionValueParser.INSTANCE));
  }

  static ColorAnimatable parseColor(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new ColorAnimatable(parseKeyframesAtUnitScale(reader, composition, ColorValueParser.INSTANCE));
  }

  /**
   * Same as parseKeyframes with the scale fixed at 1f, so parsed values keep their raw JSON
   * magnitudes.
   */
  private static <T> List<Keyframe<T>> parseKeyframesAtUnitScale(
      JsonReader reader, LottieComposition composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframeParser.parse(reader, composition, 1f, valueParser, false);
  }

  static VectorAnimatable parseVector(JsonReader reader, LottieComposition composition)
      throws IOException {
    return new VectorAnimatable(parseKeyframesAtUnitScale(reader, composition, VectorValueParser.INSTANCE));
  }

  /**
   * Skips both helpers because it needs the default scale together with the true flag, a
   * combination neither helper provides.
   */
  static MultiDimensionalAnimatable parseMultiDimensional(
      JsonReader reader, LottieComposition composition) throws IOException {
    return new MultiDimensionalAnimatable(
        KeyframeParser.parse(reader, composition, ScaleDefaults.getDefaultScale(), MultiDimensionValueParser.INSTANCE, true));
  }

  public static ScaleAnimatable parseScaleAnimated(JsonReader reader,
      LottieComposition composition) throws IOException {
    return parseScale(reader, composition, true);
  }
}
