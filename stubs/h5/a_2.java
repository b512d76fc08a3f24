// Stand-in for a coroutines helper thread: a Thread that runs a Kotlin () -> Unit.
package h5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 extends Thread {
    private final Function0<Unit> block;

    public a_2(Function0<Unit> block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
