import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.DebugGraphics;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each test starts the program through filtres0.main, as a user does, and looks at what its window draws.
// Points are in the window's content: the curves panel sits at (10,10), the oscilloscope screen at (629,330).
public class filtres0Test {
  JFrame frame;
  filtres0 a;
  String texte; // the strings drawn by the last call to image()

  @Before
  public void demarre() {
    filtres0.main(new String[0]);
    for (Frame f : Frame.getFrames())
      if (f.isShowing()) frame = (JFrame) f;
    a = (filtres0) frame.getContentPane().getComponent(0);
  }

  @After
  public void ferme() {
    frame.dispose();
  }

  // Paints the window's content into a picture and logs the strings it draws into texte.
  BufferedImage image() throws Exception {
    BufferedImage im = new BufferedImage(950, 590, BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    DebugGraphics.setLogStream(new PrintStream(log, true, "UTF-8"));
    agit(() -> {
      DebugGraphics g = new DebugGraphics(im.createGraphics());
      g.setDebugOptions(DebugGraphics.LOG_OPTION);
      a.fond.paint(g);
    });
    texte = log.toString("UTF-8");
    return im;
  }

  // Acts on the window from the event thread, as a user's input does.
  void agit(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  boolean dessine(String s) {
    return texte.contains("\"" + s + "\"");
  }

  int pixel(BufferedImage im, int x, int y) {
    return im.getRGB(x, y) & 0xffffff;
  }

  // True when the point (x, y) of a curve, or one 2 px above or below it, is of this colour.
  boolean trace(BufferedImage im, Color c, int x, int y) {
    for (int dy = -2; dy <= 2; dy++)
      if (pixel(im, x, y + dy) == (c.getRGB() & 0xffffff)) return true;
    return false;
  }

  @Test
  public void demarrage() throws Exception {
    assertEquals(new Dimension(950, 590), frame.getContentPane().getSize());
    BufferedImage im = image();
    // the defaults (f0 = 1 kHz, A = 1, n = 1): -20 dB and 90° at 100 Hz
    assertTrue(trace(im, a.rouge, 150, 170));
    assertTrue(trace(im, a.rouge, 150, 335));
    assertEquals(0xc0c0c0, pixel(im, 80, 250)); // grid line at 200 Hz
    assertEquals(0, pixel(im, 300, 130));       // gain axis
    for (String s : new String[] {"G (dB)", "\u03c6 (°)", "f (Hz)", "1E2", "1E6", "40", "-80", "90", "-180",
        " f0 = 1,00 kHz ", " f = 1,00 kHz ", " A = 1.0 ", " n = 1 ", "Diagrammes de Bode",
        "Oscillogrammes", "Relations", " Oscillogrammes "})
      assertTrue(s, dessine(s));
    assertEquals(a.rouge, a.jlb.getForeground());
    assertEquals(0xffffff, pixel(im, 640, 340)); // the oscilloscope screen
  }

  @Test
  public void curseurF0() throws Exception {
    agit(() -> a.jsf0.setValue(300));
    assertEquals(10000, a.f0, 0);
    BufferedImage im = image();
    assertTrue(dessine(" f0 = 10,0 kHz"));
    assertTrue(trace(im, a.rouge, 350, 130)); // 0 dB at f0
    assertTrue(trace(im, a.rouge, 150, 210)); // -40 dB two decades below
  }

  @Test
  public void curseurF() throws Exception {
    agit(() -> a.jsf.setValue(300));
    assertEquals(10000, a.f, 0);
    BufferedImage im = image();
    assertTrue(trace(im, a.vert, 350, 90));  // +20 dB a decade above f0
    assertTrue(trace(im, a.vert, 350, 335)); // 90°
    for (String s : new String[] {" f = 10,0 kHz", "BdT : 10 µs/div", "\u00dbs =10,0 V"})
      assertTrue(s, dessine(s));
  }

  @Test
  public void curseurA() throws Exception {
    agit(() -> a.jsA.setValue(100));
    assertEquals(0.1, a.A, 0); // zero is raised to 0.1
    BufferedImage im = image();
    assertTrue(dessine(" A = 0.1 "));
    assertTrue(trace(im, a.rouge, 350, 130)); // -20 dB + 20 dB at 10 kHz
    agit(() -> a.jsA.setValue(80));
    assertEquals(-2, a.A, 0);
    im = image();
    assertTrue(dessine(" A = -2.0 "));
    assertTrue(trace(im, a.rouge, 150, 10 + 120 + 27)); // 20·log(2·0,1) = -14 dB at 100 Hz
    assertTrue(trace(im, a.rouge, 150, 475));           // -90°
    agit(() -> a.jsn.setValue(7));
    assertTrue(trace(image(), a.rouge, 150, 405));      // n = 2: 180° + 180° is 0°
  }

  @Test
  public void curseurN() throws Exception {
    agit(() -> a.jsn.setValue(8));
    assertEquals(3, a.n);
    BufferedImage im = image();
    assertTrue(dessine(" n = 3 "));
    assertTrue(trace(im, a.rouge, 150, 250)); // 60 dB a decade: -60 dB at 100 Hz
    assertTrue(trace(im, a.rouge, 150, 475)); // 270° drawn as -90°
  }

  @Test
  public void oscillogrammes() throws Exception {
    agit(() -> { a.jb2.doClick(); a.jb1.doClick(); });
    BufferedImage im = image();
    assertEquals(a.vert.getRGB() & 0xffffff, pixel(im, 629 + 75, 330 + 60));     // input: 1 V
    assertEquals(a.orange.getRGB() & 0xffffff, pixel(im, 629 + 150, 330 + 180)); // output: -1 V, 90° ahead
    for (String s : new String[] {" Oscillogrammes ", "BdT : 0,1 ms/div", "\u00dbe = 1 V", "\u00dbs =1,00 V"})
      assertTrue(s, dessine(s));
  }

  @Test
  public void relations() throws Exception {
    agit(() -> a.jb2.doClick());
    MediaTracker mt = new MediaTracker(a);
    mt.addImage(a.ima, 0);
    mt.waitForAll();
    assertFalse(mt.isErrorAny());
    BufferedImage im = image();
    assertTrue(dessine(" Relations "));
    BufferedImage gif = new BufferedImage(a.ima.getWidth(null), a.ima.getHeight(null), BufferedImage.TYPE_INT_RGB);
    gif.createGraphics().drawImage(a.ima, 0, 0, null);
    assertTrue(gif.getWidth() <= 228 && gif.getHeight() <= 205);
    for (int x = 0; x < gif.getWidth(); x++)
      for (int y = 0; y < gif.getHeight(); y++)
        assertEquals(pixel(gif, x, y), pixel(im, 629 + 70 + x, 330 + 33 + y));
  }

  @Test
  public void clic() throws Exception {
    Robot r = new Robot();
    r.waitForIdle();
    for (Point p : new Point[] {new Point(300, 200), new Point(700, 400)}) { // on the diagrams, on the screen
      Point o = a.getLocationOnScreen();
      r.mouseMove(o.x + p.x, o.y + p.y);
      r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      r.waitForIdle();
      assertEquals(p, new Point(a.sX, a.sY));
    }
  }

  @Test
  public void libellesDesFrequences() {
    assertEquals("1,00 MHz", a.affHz(1000000));
    assertEquals("123 kHz", a.affHz(123456));
    assertEquals("1,23 kHz", a.affHz(1234));
    assertEquals("999 Hz", a.affHz(999.9));
    assertEquals("0.50", a.arrondi(0.5, 2, 0));
    assertEquals("0,050", a.arrondi(0.05, 3, 1));
    assertEquals("- 1,50", a.arrondi(-1.5, 2, 0));
    assertEquals("123", a.chiff3(123.7));
    assertEquals("0,123", a.chiff3(0.1234));
  }

  @Test
  public void phase() {
    a.n = 5;
    assertEquals(70, a.phi(0), 1e-9);    // 450° folded to 90°
    a.n = -3;
    assertEquals(70, a.phi(0), 1e-9);    // -270° folded to 90°
    a.n = 2;
    assertEquals(-140, a.phi(0), 1e-9);  // 180° folded to -180°
    a.n = -2;
    assertEquals(-140, a.phi(0), 1e-9);  // -180° stays
    a.A = -0.1;
    a.n = 4;
    assertEquals(-140, a.phi(0), 1e-9);  // 360° + 180° folded to -180°
  }
}
