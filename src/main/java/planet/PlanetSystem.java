/*
 * Rotates a set of 3D planet points by angleX and angleY degrees, projects them with a simple
 * perspective scale, tints them by depth and sorts them by scale. refresh drives the cycle:
 * computeTrig fills the shared sine and cosine fields, and projectPlanets then reads them for
 * every planet. interpolateColor separately blends colorStart toward colorEnd by a planet's index
 * rank.
 */
package planet;

import com.fentedex.baselib.widgets.soulView.view.PlanetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import planetmodel.Planet;

public final class PlanetSystem {

    public static final float[] ACTIVE_COLOR = new float[]{0.886f, 0.725f, 0.188f, 1.0f};
    //灰色
    public static final float[] INACTIVE_COLOR = new float[]{0.3f, 0.3f, 0.3f, 1.0f};

    /**
     * 位置偏移角度，用来设置偏移位置
     */
    public float angleX = 0, angleY = 0;
    /**
     * Filled by computeTrig and read by projectPlanets, so the two must run in that order.
     */
    public float sinX, cosX, sinY, cosY, sinZ, cosZ;
    //星系
    public List<Planet> planets = new ArrayList<>();
    public int perspective = 3;
    public float[] colorStart = ACTIVE_COLOR;
    public float[] colorEnd = INACTIVE_COLOR;

    /**
     * Running depth bounds that projectPlanets widens but never resets, so they cover every depth
     * seen across calls.
     */
    public float minDepth = Float.MAX_VALUE;
    public float maxDepth = Float.MIN_VALUE;
    public int minIndex, maxIndex;

    public final void interpolateColor(Planet planet) {
        float ratio = 0f;
        // Example: minIndex 0, maxIndex 10 and index 5 give ratio 0.5 and a first blended channel
        // of 0.3*0.5 + 0.886*0.5 = 0.593. Equal bounds pick colorEnd outright.
        if (minIndex == maxIndex) {  //先默认一样大
            ratio = 1;
        } else {
            ratio = (planet.index - minIndex) / (float) (maxIndex - minIndex);
        }

        float[] color = new float[]{
                1,
                colorEnd[0] * ratio + colorStart[0] * (1 - ratio),
                colorEnd[1] * ratio + colorStart[1] * (1 - ratio),
                colorEnd[2] * ratio + colorStart[2] * (1 - ratio)
        };
        // Writes 1 and the three blended channels into the last four slots of planet.color, which
        // must hold at least four entries.
        System.arraycopy(color, 0, planet.color,  planet.color.length - 4, 4);
    }

    /**
     * this function Rotates all the planets (sorts the planets list as well) based on the current rotation settings
     */
    public final void refresh() {
        // Angles within ±0.1 degrees skip the work. Because projectPlanets writes the rotated
        // coordinates back, each call adds another rotation step.
        if (Math.abs(angleX) > 0.1 || Math.abs(angleY) > 0.1) {
            computeTrig(angleX, angleY);
            projectPlanets();  //转换到2D
        }
    }

    public final void computeTrig(float x, float y) {
        sinX = (float) Math.sin(x * Math.PI / 180.0);
        cosX = (float) Math.cos(x * Math.PI / 180.0);
        sinY = (float) Math.sin(y * Math.PI / 180.0);
        cosY = (float) Math.cos(y * Math.PI / 180.0);
        // The Z angle is fixed at 0, so sinZ is 0 and cosZ is 1, and the Z rotation in
        // projectPlanets leaves x and y unchanged.
        float z = 0;
        float angleZ = z;
        //角度转为弧度
        sinZ = (float) Math.sin(angleZ * Math.PI / 180.0);
        cosZ = (float) Math.cos(angleZ * Math.PI / 180.0);
    }

    /**
     * 投射到2D
     */
    public final void projectPlanets() {
        int planetNum = planets.size();
        for (int i = 0; i < planetNum; ++i) {
            Planet planet = planets.get(i);
            // Rotates about X, then Y, then Z, with each step reading the previous step's result;
            // planet.x is updated twice for that reason.
            float xt = planet.x;
            float yt = cosX * planet.y - sinX * planet.z;
            float zt = sinX * planet.y + cosX * planet.z;
            planet.z = cosY * zt - sinY * xt;
            planet.x = sinY * zt + cosY * xt;
            planet.y = cosZ * yt + sinZ * planet.x;
            planet.x = -sinZ * yt + cosZ * planet.x;
            //计算空间中对象的缩放导致的大小变化
            float scale = perspective * 2f;
            float d = (planet.z + scale);
            scale /= d;
            planet.screenX = planet.x;
            planet.screenY = planet.y;
            planet.scale = scale;
            if (planet.view != null) {
                ((PlanetView) planet.view).setScale(scale);
            }
            maxDepth = Math.max(maxDepth, d);
            minDepth = Math.min(minDepth, d);

            float m = maxDepth;
            float n = minDepth;

            // The ratio is 1 at the nearest depth seen and 0 at the farthest, and is stored in
            // color[0].
            float ratio = m == n ? 1 : 1 - (d - n) / (m - n);

            planet.color[0] = ratio;
        }
        // sort the planets by their scale so that they are rendered in the right order
        Collections.sort(planets, new ScaleComparator());
    }

    public static final class ScaleComparator implements Comparator {
        @Override
        public final int compare(Object object1, Object object2) {
            return Float.compare(((Planet) object1).scale, ((Planet) object2).scale);
        }
    }

}
