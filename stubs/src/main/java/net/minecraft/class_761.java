// Stand-in for Minecraft's WorldRenderer (class_761): the entity submission step of a frame.
package net.minecraft;

public class class_761 {
    public void render(class_4587 matrices, class_11658 state, class_11659 queue) {
        method_72916(matrices, state, queue);
    }

    /** Submits the world's entities; the stand-in draws none of its own. */
    private void method_72916(class_4587 matrices, class_11658 state, class_11659 queue) {
    }
}
