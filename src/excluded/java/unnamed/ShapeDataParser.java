/*
 * Parses one path object into ShapeData: a start vertex, a closed flag and a list of cubic curves.
 * The keys "c", "v", "i" and "o" fill the closed flag, the vertex list and the in- and out-tangent
 * lists, and PointListParser scales each point list. Tangents are offsets, so each control point
 * is a vertex plus its tangent. The parser has no instance fields, so the single INSTANCE can be
 * shared.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData> {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  private static final JsonReader.FieldNames NAMES =
      JsonReader.FieldNames.of("c", "v", "i", "o");

  private ShapeDataParser() {
  }

  @Override
  public ShapeData parse(JsonReader reader, float scale) throws IOException {
    // The object may arrive alone or wrapped in an array. The optional begin and end array checks
    // accept both forms.
    if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();

    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangentsArray = null;
    List<PointF> outTangentsArray = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = PointListParser.parse(reader, scale);
          break;
        case 2:
          inTangentsArray = PointListParser.parse(reader, scale);
          break;
        case 3:
          outTangentsArray = PointListParser.parse(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    if (reader.peek() == JsonReader.JsonToken.END_ARRAY) {
      reader.endArray();
    }

    // All three point lists are required. If any one is missing, parsing throws, even when "c" was
    // read.
    if (pointsArray == null || inTangentsArray == null || outTangentsArray == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // An empty vertex list gives an open shape with a default PointF start and no curves.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurve>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurve> pathPoints = new ArrayList<>(length);
    // n vertices give n-1 curves. The tangent lists must be at least as long as the vertex list,
    // or get throws. Example: the curve to vertex 1 uses control points v0+o0 and v1+i1 and ends
    // at v1.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF previousPoint = pointsArray.get(i - 1);

      PointF cp0 = outTangentsArray.get(i - 1);
      PointF cp1 = inTangentsArray.get(i);
      PointF shapeCp1 = MiscUtils.addPoints(previousPoint, cp0);
      PointF shapeCp2 = MiscUtils.addPoints(point, cp1);

      pathPoints.add(new CubicCurve(shapeCp1, shapeCp2, point));
    }
    // A closed shape adds one curve from the last vertex back to vertex 0, using o[n-1] and i[0].
    // A closed 3-vertex shape therefore has 3 curves.
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF previousPoint = pointsArray.get(length - 1);

      PointF cp0 = outTangentsArray.get(length - 1);
      PointF cp1 = inTangentsArray.get(0);
      PointF shapeCp1 = MiscUtils.addPoints(previousPoint, cp0);
      PointF shapeCp2 = MiscUtils.addPoints(point, cp1);

      pathPoints.add(new CubicCurve(shapeCp1, shapeCp2, point));
    }

    return new ShapeData(vertex, closed, pathPoints);
  }
}
