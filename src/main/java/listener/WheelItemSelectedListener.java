package listener;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Told the index of the item a birthday or gender wheel settles on.
 */
public interface WheelItemSelectedListener extends OnItemSelectedListener {
}
