package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Minecraft's ClientWorld: blocks by position (air by default) and living entities. */
public class class_638 extends class_1937 {

    private final Map<Long, class_2248> blocks = new HashMap<>();
    public final List<class_1309> entities = new ArrayList<>();

    public class_2248 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos.method_10063(), class_2246.field_10124);
    }

    public void method_8501(class_2338 pos, class_2248 block) {
        if (block == class_2246.field_10124) blocks.remove(pos.method_10063());
        else blocks.put(pos.method_10063(), block);
    }

    public void spawn(class_1309 entity) {
        entity.world = this;
        entities.add(entity);
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 e : entities) {
            // Tests only the entity's position point against the box; Minecraft tests its bounding
            // box overlapping the box.
            if (type.isInstance(e) && box.method_1008(e.x, e.y, e.z) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }
}
