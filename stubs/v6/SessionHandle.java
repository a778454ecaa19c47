// Stand-in for an obfuscated camera library internal (no registry serves it as a public class)
// that androidx.room.SessionProvider hands out: an opened session.
package v6;

public interface SessionHandle {
}
