// Stand-in for Architectury's EventFactory: the invoker calls the listeners in order until one interrupts.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventFactory {
    private EventFactory() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createLoop(T... typeGetter) {
        // A loop event shares the interrupt check of the result events here, so a listener
        // returning an interrupting EventResult would stop the rest; Architectury's loop invoker
        // calls every listener regardless.
        return create((Class<T>) typeGetter.getClass().getComponentType());
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createEventResult(T... typeGetter) {
        return create((Class<T>) typeGetter.getClass().getComponentType());
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createCompoundEventResult(T... typeGetter) {
        return create((Class<T>) typeGetter.getClass().getComponentType());
    }

    private static <T> Event<T> create(Class<T> type) {
        List<T> listeners = new CopyOnWriteArrayList<>();
        T invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(listeners, args);
            }
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (result instanceof EventResult r && r.interruptsFurtherEvaluation()
                        || result instanceof CompoundEventResult<?> c && c.interruptsFurtherEvaluation()) {
                    return result;
                }
            }
            if (method.getReturnType() == EventResult.class) {
                return EventResult.pass();
            }
            return method.getReturnType() == CompoundEventResult.class ? CompoundEventResult.pass() : null;
        }));
        return new Event<>() {
            @Override
            public T invoker() {
                return invoker;
            }

            @Override
            public void register(T listener) {
                listeners.add(listener);
            }
        };
    }
}
