// Stand-in for Google Mobile Ads' rewarded-ad factory product (j5.c_2).
package j5;

import e6.y00;

public class c_2 implements y00 {
}
