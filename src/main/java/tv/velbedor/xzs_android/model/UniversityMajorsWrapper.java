/*
 * Holds only an array of UniversityMajor, in the field majors.
 */
package tv.velbedor.xzs_android.model;

public class UniversityMajorsWrapper {
	public UniversityMajor[] majors;
}
