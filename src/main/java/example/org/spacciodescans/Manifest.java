/*
 * Holds the package's custom maps-receive permission name as a string constant.
 */
package example.org.spacciodescans;

public final class Manifest {
    public static final class permission {

        public static final String MAPS_RECEIVE="example.org.spacciodescans.permission.MAPS_RECEIVE";


    }
}
