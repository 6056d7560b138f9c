package lt.telnolor.signaturepad;

public class Line {
    public Point2 start;// start-point (Point)
    public Point2 end;// end-point (Point)
    public Line(Point2 s, Point2 e) {
        start = s;
        end = e;
    }//Line
}
