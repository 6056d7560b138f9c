package lt.telnolor.signaturepad;

public class Line {
    public TimedPoint start;// start-point (Point)
    public TimedPoint end;// end-point (Point)
    public Line(TimedPoint s, TimedPoint e) {
        start = s;
        end = e;
    }//Line
}
