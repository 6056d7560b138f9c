package com.briredor.slidinglayer.interpolation;

/**
 <p>
 Simple linear interpolator class.
 This class accepts ranges and values of multiple mappings
 The value of the ranges specify the independent values, and the
 values of the values array specify how these independent values are mapped to the dependent values.

 Both arrays may have any number of elements, as long as they are of the same size.

 <pre>
 Example:
 ---------
 ranges = { -1.0, 4.0 };
 values = { -2.0,  7.0 };

 (all here and below: x includes border)

 for
 x <= -1.0
 => out = -2.0
 for
 -1.0 < x <= 4.0
 => out = linear interpolation between (-1, -2) and (4, 7)
 for
 4 < x
 => out = 7.0
 </pre>
 */
public class Interpolator2 {
	/**
	 Calculates the interpolated value to x.
	 */
	public static float interpolate( float x, float[] ranges, float[] values ) {
		// Mismatched lengths are rejected up front, but empty arrays are not checked, so ranges[0]
		// below throws ArrayIndexOutOfBoundsException when both are empty.
		if ( ranges.length != values.length ) {
			throw new IllegalArgumentException(
					"Range and values arrays must be of the same size" );
		}
		int n = ranges.length;

		// Values at or below the first range point clamp to values[0], so the result never
		// extrapolates below.
		if ( x <= ranges[ 0 ] ) {
			return values[ 0 ];
		}

		// Finds the first segment whose upper bound is at least x; ranges must be ascending for
		// this to pick the right segment.
		for ( int i = 1; i < n; i++ ) {
			if ( x <= ranges[ i ] ) {
				float dR = ranges[ i ] - ranges[ i - 1 ]; // > 0 necessarily
				float dV = values[ i ] - values[ i - 1 ];
				// Example with ranges {-1, 4} and values {-2, 7}, x = 1.5: dR = 5, dV = 9, result
				// = -2 + 9 * (2.5 / 5) = 2.5.
				return values[ i - 1 ] + dV * ( ( x - ranges[ i - 1 ] ) / dR );
			}
		}

		// Reached only when x is above the last range point, so the result clamps to the last
		// value.
		return values[ n - 1 ];
	}
	
	/**
	 * Calculates the interpolated value to x 
	 * with the provided values being both ranges <B>and</B> values.
	 */
	public static float interpolateIdentity( float x, float[] ranges ) {
		// With ranges and values the same array, every x inside the range maps to itself and only
		// clamping to the ends changes it.
		return Interpolator2.interpolate( x, ranges, ranges );
	}
	
	/**
	 * Interpolate based on a unity ranges of between 0 and 1
	 */
	public static float interpolateUnit(float x, float[] values) {
		// Ranges are {0, 1}, so values must have exactly two elements or the length check throws.
		return Interpolator2.interpolate(x, new float[] { 0f, 1f }, values);
	}
}
