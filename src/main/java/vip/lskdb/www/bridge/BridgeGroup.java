/*
 * Keeps one list of bridge components, initialising them in registration order and releasing and
 * removing them in that same order.
 */
package vip.lskdb.www.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BridgeGroup implements BridgeComponent {

    private List<BridgeComponent> components;

    /**
     * Created lazily by the first getInstance call.
     */
    private static BridgeGroup instance;

    private BridgeGroup(){
        components = Collections.synchronizedList(new ArrayList<BridgeComponent>());
    }



    public static BridgeGroup getInstance(){
        if(instance == null){
            instance = new BridgeGroup();
        }
        return instance;
    }

    public void register(BridgeComponent component){
        if(components != null){
            // Duplicates are found with equals, so registering the same object twice keeps one
            // entry.
            if(!components.contains(component)){
                components.add(component);
            }
        }
    }

    public void init(Context context){
        for(BridgeComponent component : components){
            component.init(context);
        }
    }

    @Override
    public void release() {
        // Each component is removed right after its release, so the list ends empty and a later
        // init reaches nothing until components are registered again.
        if(components != null){
            Iterator<BridgeComponent> iterator = components.iterator();
            while (iterator.hasNext()){
                iterator.next().release();
                iterator.remove();
            }
        }
    }

}
