package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An animation file (.is.anim): plain text, one frame set a line, written as
 * "name /image.png frameWidth frameHeight".
 */
public final class Animation {

    private Hashtable frameSets = new Hashtable();

    /**
     * Reads the file; the three flags are not used by this format.
     */
    public Animation(String path, boolean flag1, boolean flag2, boolean flag3) {
        String text;
        try {
            InputStream in = getClass().getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read())
                bytes.write(b);
            in.close();
            text = new String(bytes.toByteArray());
        } catch (Exception e) {
            // A missing resource is caught here and leaves no frame sets, so every getFrameSet
            // returns null.
            System.out.println("Missing animation " + path);
            return;
        }
        // Lines with fewer than three spaces, blank ones included, are skipped, so names and paths
        // cannot hold spaces. "ball /ball.png 16 16" gives frame set "ball", 16 by 16 pixels.
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1)
                end = text.length();
            String line = text.substring(start, end).trim();
            start = end + 1;
            int space1 = line.indexOf(' ');
            int space2 = line.indexOf(' ', space1 + 1);
            int space3 = line.indexOf(' ', space2 + 1);
            if (space3 != -1)
                frameSets.put(line.substring(0, space1),
                    new ImageStrip(line.substring(space1 + 1, space2),
                    Integer.parseInt(line.substring(space2 + 1, space3)),
                    Integer.parseInt(line.substring(space3 + 1))));
        }
    }

    /**
     * Returns the frame set of that name, or null where the file has none.
     */
    public ImageStrip getFrameSet(String name) {
        return (ImageStrip) frameSets.get(name);
    }

    /**
     * Loads again the images that were released.
     */
    public void reload() {
        for (Enumeration sets = frameSets.elements(); sets.hasMoreElements();)
            ((ImageStrip) sets.nextElement()).reload();
    }
}
