/*
 * Stand-in for the hosted live-chat service, which cannot be had here (the app's Api has no chat
 * endpoint): keeps each class's messages, in the order they were posted, and tells the screens
 * listening to a class of every change.
 */
package chatservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatService {

    public interface Listener<T> {
        void onMessages(List<T> messages);
    }

    private static final Map<String, List<Object>> messages = new HashMap<>();
    private static final Map<String, List<Listener<Object>>> listeners = new HashMap<>();

    private ChatService() {
    }

    public static synchronized void post(String chatId, Object message) {
        messages.computeIfAbsent(chatId, id -> new ArrayList<>()).add(message);
        for (Listener<Object> listener : listeners.getOrDefault(chatId, new ArrayList<>())) {
            listener.onMessages(new ArrayList<>(messages.get(chatId)));
        }
    }

    /** Adds the listener and gives it the class's messages so far. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> void listen(String chatId, Listener<T> listener) {
        listeners.computeIfAbsent(chatId, id -> new ArrayList<>()).add((Listener<Object>) listener);
        ((Listener<Object>) listener).onMessages(new ArrayList<>(messages.getOrDefault(chatId, new ArrayList<>())));
    }

    public static synchronized void stopListening(String chatId, Listener<?> listener) {
        listeners.getOrDefault(chatId, new ArrayList<>()).remove(listener);
    }
}
