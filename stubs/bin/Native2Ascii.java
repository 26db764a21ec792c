/*
 * Stand-in for the JDK's native2ascii (see the native2ascii script beside it); the file is read as
 * UTF-8.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Native2Ascii {
  public static void main(String[] args) throws IOException {
    String text = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
    StringBuilder out = new StringBuilder();
    for (char c : text.toCharArray()) {
      out.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
    }
    System.out.print(out);
  }
}
