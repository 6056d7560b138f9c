/*
 * Integer result codes as named constants, mostly laid out in pairs. Several names share one
 * value: CODE_100, SECOND_CODE_100 and THIRD_CODE_100 are all 100, and CODE_110, SECOND_CODE_110
 * and THIRD_CODE_110 are all 110. Comparing a code against any name in such a group gives the same
 * answer. A switch cannot list two names of the same value as separate cases, because Java rejects
 * duplicate case labels.
 */
package lt.telnolor.tasker.core;

public class ResultCodes {

	public final static int CODE_100 = 100;
	public final static int CODE_4001 = 4001;

	public final static int SECOND_CODE_100 = 100;
	public final static int CODE_4060 = 4060;

	public final static int CODE_110 = 110;
	public final static int CODE_4100 = 4100;

	public final static int SECOND_CODE_110 = 110;
	public final static int CODE_5000 = 5000;

	public final static int THIRD_CODE_110 = 110;
	public final static int CODE_5001 = 5001;

	public final static int CODE_150 = 150;
	public final static int CODE_10000 = 10000;

	public final static int THIRD_CODE_100 = 100;
	public final static int CODE_10001 = 10001;


	public final static int CODE_1000 = 1000;
	public final static int CODE_8000 = 8000;

	public final static int CODE_1002 = 1002;
	public final static int CODE_8001 = 8001;

	public final static int CODE_1003 = 1003;
	public final static int CODE_8002 = 8002;

	public final static int CODE_1004 = 1004;
	public final static int CODE_8003 = 8003;

	public final static int CODE_1005 = 1005;
	public final static int CODE_8004 = 8004;

	public final static int CODE_1006 = 1006;
	public final static int CODE_100000 = 100000;

	public final static int CODE_1007 = 1007;
	public final static int CODE_100001 = 100001;

	public final static int CODE_1500 = 1500;

	public final static int CODE_2000 = 2000;

	public final static int CODE_2001 = 2001;

	public final static int CODE_2002 = 2002;

	public final static int CODE_2003 = 2003;


	public final static int CODE_3000 = 3000;


	public final static int CODE_3100 = 3100;

	public final static int CODE_3200 = 3200;

	public final static int CODE_3300 = 3300;

	public final static int CODE_3500 = 3500;

	public final static int CODE_3600 = 3600;

	public final static int CODE_4000 = 4000;

}
