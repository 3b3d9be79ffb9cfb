/*
 * Records where and when a touch starts and ends, and turns the drag into a speed vector capped at
 * length 15. A separate counter steps up or down through Calculate. Reset and the untimed Pressed
 * both clear the counter.
 */
import java.util.Vector;

public class TouchHelper {
	boolean pressed = false;
	public int counter = 0;
	
	Vector queue;
	
	long startt;
	long endt;
	
	Coord start;	
	Coord end;

	
	void Reset() {
		pressed = false;
		counter = 0;
	}
	
	public class Coord
	{
		double x;
		double y;
		
		public Coord(int x, int y) { this.x = x;  this.y = y; } 
	}
	
	void Calculate(int dir) {
		// dir 1 adds one and dir 0 subtracts one. Any other value leaves the counter unchanged.
		if (dir == 1) {
			counter++;
		}
		else if (dir == 0) {
			counter--;
		}
	}
		
	/**
	 * The timed overloads set the times that CalculateSpeed uses. The untimed ones leave the
	 * previous times in place.
	 */
	void Pressed(int x, int y, long start) {
		pressed = true;
		startt = start;
		this.start = new Coord(x,y);
	}
	
	void Pressed(int x, int y) {
		pressed = true;
		counter = 0;
		start = new Coord(x, y);
	}
	
	void Released(int x, int y, long end) {
		pressed = false;
		endt = end;
		this.end = new Coord(x,y);
	}
	
	void Released(int x, int y) {
		pressed = false;
		end = new Coord(x,y);
	}
	
	/**
	 * Divides each displacement by the square root of the elapsed time. For example, a move of 30
	 * by 40 over 4 gives 15 by 20, a length of 25, which is scaled to 9 by 12.
	 */
	public Vector CalculateSpeed() {
		double x,y;
		x = (end.x - start.x) / Math.sqrt(endt - startt);
		y = (end.y - start.y) / Math.sqrt(endt - startt);
		double l = Math.sqrt(x*x+y*y);
		// clamp the speed vector to a length of 15
		if (l > 15)
		{
			x = x/l*15;
			y = y/l*15;
		}
		Vector temp = new Vector();
		temp.addElement(new Double(x));
		temp.addElement(new Double(y));
		return temp;
	}
}
