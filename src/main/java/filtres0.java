/*
 * Draws interactive Bode diagrams for the transfer function |A|·(f/f0)^n, with signed A and n, and
 * an oscilloscope view of a 1 V input sine and its output at one chosen frequency. Four sliders
 * feed stateChanged, which turns slider positions into f0, f, A and n, retitles the slider borders
 * and repaints. Canevas1 then paints the grid and curves, and Canevas2 paints either the
 * oscilloscope or an image, as chosen by the oscill flag that the two buttons set. All painting
 * reads the shared fields ff0, ff, A and n and the pixel origins Xo, Yo, Xe and Ye. The frequency
 * axis is logarithmic at 100 px per decade starting at 10 Hz, so a slider position in 0..500 is
 * also that frequency's x offset on the plot.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class filtres0 extends JApplet implements ChangeListener, ActionListener {
  /**
   * Set by main before init, so jbInit reads the image as a class resource instead of from the
   * applet code base.
   */
  boolean isStandalone = false;
    // géométrie graphique
  int i,
      sX, sY,
      Xe = 0,
      Ye = 120,
      Xo = 40,
      Yo[][] = {{120,395},{120,325}};
    // paramètres

  double f0=1000,
         f=1000,
         T=2000,
         x,
         A=1;
  int f0arr=1000;
  /**
   * ff0 and ff are raw slider positions holding 100·(log10 freq − 1). For example 200 stands for
   * 1000 Hz, and the same value is the pixel offset from Xo.
   */
  int ff0=200,
      ff=200,
      n=1;
  int cal=1;
  double pi=Math.PI;
  /**
   * True shows the oscilloscope, false shows the image; jb1 and jb2 toggle it.
   */
  boolean oscill = true;
  Color bleu = new Color(10,73,136),
        rouge = new Color(208,0,0),
        orange = new Color(255,153,0),
        vert = new Color(0,150,68),
        violet = new Color(131,87,175);
  Graphics g;
  Image ima;
  Font fD012,
       fD112,
       fD118;

  JPanel fond = new JPanel();
  Border border1 = BorderFactory.createLineBorder(bleu,2);
  JPanel courbes = new JPanel();
  JPanel ecran = new JPanel();
  JPanel ecran2 = new JPanel();
  Border border2 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
  Border border3 = new TitledBorder(border2," Courbes ");
  Border border3b = new TitledBorder(border2," Oscillogrammes ");
  JPanel reglages = new JPanel();
  Border border4 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,SystemColor.desktop);
  Border border5 = new TitledBorder(border2,"Réglages");
  Border border6 = BorderFactory.createLineBorder(bleu,1);
  // ligne autour du titre
  Border border10 = BorderFactory.createEmptyBorder(5,0,10,0);
  Border border11 = BorderFactory.createCompoundBorder(
      BorderFactory.createLineBorder(bleu,1),border10);

  /**
   * Slider ranges map to f0 and f from 10 Hz to 1 MHz, A from −10 to 10 in 0.1 steps (jsA) and n
   * from −5 to 5 (jsn). The defaults give 1000 Hz, A = 1.0 and n = 1, which the initial border
   * titles in jbInit repeat.
   */
  JSlider jsf0 = new JSlider(JSlider.HORIZONTAL,0,500,200),
          jsf = new JSlider(JSlider.HORIZONTAL,0,500,200),
          jsA = new JSlider(JSlider.HORIZONTAL,0,200,110),
          jsn = new JSlider(JSlider.HORIZONTAL,0,10,6);
  JButton jb1 = new JButton("Oscillogrammes"),
          jb2 = new JButton("Relations");
  JLabel jlb = new JLabel("Diagrammes de Bode",JLabel.CENTER),
         jlb1 = new JLabel("des fonctions de transfert",JLabel.CENTER),
         jlb2 = new JLabel("élémentaires d'ordre n",JLabel.CENTER);

  /**
   * Each branch updates only its own slider's value, but all four titles are rewritten on every
   * event. This needs every slider border to already be a TitledBorder. Example: jsf at 250 gives
   * f = (int)10^3.5 = 3162 Hz, which affHz shows as "3,16 kHz".
   */
  public void stateChanged(ChangeEvent e) {
    // nouvelles valeurs des paramètres
    if (e.getSource()==jsf0) {ff0 = jsf0.getValue(); f0 = (int)Math.pow(10,1+ff0/100.);}
    if (e.getSource()==jsf) {ff = jsf.getValue(); f = (int)Math.pow(10,1+ff/100.);}
    // Position 100 would make A zero, which has no finite dB gain, so 0.1 is used instead;
    // position 90 gives A = −1.0.
    if (e.getSource()==jsA) {A = ((jsA.getValue()-100.)/10.); if (A==0.) A=0.1;}
    if (e.getSource()==jsn) {n = jsn.getValue()-5;}
    // légendes des sliders
    TitledBorder tbf0 =(TitledBorder)jsf0.getBorder();
    tbf0.setTitle(" f0 = "+affHz(f0));
    TitledBorder tbf =(TitledBorder)jsf.getBorder();
    tbf.setTitle(" f = "+affHz(f));
    TitledBorder tbA =(TitledBorder)jsA.getBorder();
    tbA.setTitle(" A = "+String.valueOf(A)+" ");
    TitledBorder tbn =(TitledBorder)jsn.getBorder();
    tbn.setTitle(" n = "+String.valueOf(n)+" ");
    repaint();
  }

   class MHandler extends MouseAdapter {
       public void mouseClicked(MouseEvent e) {
            // Stores the click position in sX and sY. The release triggers a repaint.
            sX=e.getX();
            sY=e.getY();
            }

       public void mouseReleased(MouseEvent e) {repaint();}
   }


  /**
   * ecran2 is opaque only in oscilloscope mode. In image mode its background is not filled, so the
   * image is drawn over the enclosing panel.
   */
  public void actionPerformed(ActionEvent e) {
   if (e.getSource()==jb1) oscill = true;
   if(e.getSource()==jb2) oscill = false;
   TitledBorder tbecr =(TitledBorder)ecran.getBorder();
   if (oscill) {tbecr.setTitle(" Oscillogrammes "); ecran2.setOpaque(true);}
   else {tbecr.setTitle(" Relations "); ecran2.setOpaque(false);}
   repaint();
  }

  /**
   * Gain grid lines are 40 px (20 dB) apart, from y = 40 (+40 dB) to y = 280 (−80 dB), with 0 dB
   * at Yo[0][0] = 120. Phase lines are 35 px (45°) apart, from Yo[1][1] = 325 (90°) down to 535,
   * with 0° at Yo[0][1] = 395.
   */
  void quadrillage(Graphics g) {
   // gr1 and gr2 hold the axis label values, and dx1 and dx2 hold per-label left offsets so labels
   // of different widths end near the axis. Only row 0 of each is read.
   int gr1[][] = {{40,20,0,-20,-40,-60,-80}};
   int gr2[][] = {{90,0,-90,-180,0},{0,-90,-180,-270,0},{90,0,-90,-180,0},{90,0,-90,-180,0}};
   int dx1[][] = {{20,20,14,25,25,25,25},{20,20,14,25,25,25,25},{20,20,14,25,25,25,25},
                  {20,20,20,20,14,25,25}};
   int dx2[][] = {{20,14,25,32,32},{14,25,32,32,32},{20,14,25,32,32},{20,14,25,32,32}};

   int Yo1 = Yo[1][1];
   int Yo2 = 210;

   // quadrillage
   g.setColor(Color.lightGray);
   for (i=-2;i<5;i++)
     g.drawLine(Xo,Yo[0][0]+40*i,Xo+500,Yo[0][0]+40*i);
   for (i=0;i<7;i++)
     g.drawLine(Xo,Yo[1][1]+35*i,Xo+500,Yo[1][1]+35*i);
   for (int j=2;j<=8;j+=2) {
     // Minor lines sit 100·log10(j) px into each decade: j = 2, 4, 6, 8 give 30, 60, 77 and 90 px,
     // repeated over five decades by k.
     int xx = (int)(100*Math.log(j)/Math.log(10));
     for (int k=0; k<=400; k+=100)
       g.drawLine(Xo+k+xx,Yo[1][0]-80, Xo+k+xx,Yo[1][0]+160);
     for (int k=0; k<=400; k+=100)
       g.drawLine(Xo+k+xx,Yo1, Xo+k+xx,Yo1+Yo2);
   }
   // axes
   g.setColor(Color.black);
   // Pass i = 0 draws the gain axis arrow and pass i = 1 the phase axis arrow; the decade lines,
   // labels and vertical arrows inside are drawn on both passes.
   for (i=0;i<2;i++) {
     //flèche
     vecteur(g,Xo,Yo[0][i],Xo+550,Yo[0][i],true);
     g.setFont(fD112);
     g.drawString("f (Hz)",Xo+520,Yo[0][i]-5);
     g.setFont(fD012);
     for (int j=1; j<7; j++) {
       g.drawLine(Xo+100*j,Yo[1][0]-80,Xo+100*j,Yo[1][0]+160);
       g.drawLine(Xo+100*j,Yo1, Xo+100*j, Yo1+Yo2);
       // Decade line j lies 100·j px from Xo and stands for 10^(j+1) Hz, because x = 0 is 10 Hz.
       g.drawString("1E"+(j+1),Xo+100*j-9,Yo[0][0]+15);
       g.drawString("1E"+(j+1),Xo+100*j-9,Yo[0][1]+15);
     }
     // flèche verticale
     vecteur(g,Xo,Yo[1][0]+170,Xo,Yo[1][0]-100,true);
     vecteur(g,Xo,Yo[1][1]+220,Xo,Yo[1][1]-20,true);
   }

   for (i=0;i<7;i++) {
     g.drawString(""+gr1[0][i],Xo-dx1[0][i],Yo[1][0]-80+40*i+5);
   }
   for (i=0;i<4;i++) {
     g.drawString(""+gr2[0][i],Xo-dx2[0][i],Yo1+70*i+5);
   }
   g.setFont(fD112);
   g.drawString("G (dB)",Xo+8,Yo[1][0]-90);
   g.drawString("\u03c6 (°)",Xo+8,Yo[1][1]-10);
  }

  /**
   * T = 10^6/f is the period in µs. The chain picks the smallest 1-2-5 time base whose ten 30 px
   * divisions hold one period, and Te is the period in pixels, T / (time per division) × 30.
   * Example: f = 1000 Hz gives T = 1000 µs, "0,1 ms/div" and Te = 300, one full cycle across the
   * screen.
   */
  public void sinus(Graphics g) {
        double Te;
        T=1000000./f;
        String calT="";
        // TdB: 0,1 0,2 0,5 1 2 5 10 20 50 100 200 500 ms = 300 pixels
        Te=300;
        if (T<=1) {calT="0,1 µs/div"; Te = T*300;}
        else if (T<=2) {calT="0,2 µs/div"; Te = T*150;}
        else if (T<=5) {calT="0,5 µs/div"; Te = T*60;}
        else if (T<=10) {calT="1 µs/div"; Te = T*30;}
        else if (T<=20) {calT="2 µs/div"; Te = T*15;}
        else if (T<=50) {calT="5 µs/div"; Te = T*6;}
        else if (T<=100) {calT="10 µs/div"; Te = T*3;}
        else if (T<=200) {calT="20 µs/div"; Te = T*1.5;}
        else if (T<=500) {calT="50 µs/div"; Te = T*0.6;}
        else if (T<=1000) {calT="0,1 ms/div"; Te = T*0.3;}
        else if (T<=2000) {calT="0,2 ms/div"; Te = T*0.15;}
        else if (T<=5000) {calT="0,5 ms/div"; Te = T*0.06;}
        else if (T<=10000) {calT="1 ms/div"; Te = T*0.03;}
        else if (T<=20000) {calT="2 ms/div"; Te = T*0.015;}
        else if (T<=50000) {calT="5 ms/div"; Te = T*0.006;}
        else if (T<=100000) {calT="10 ms/div"; Te = T*0.003;}
        else if (T<=200000) {calT="20 ms/div"; Te = T*0.0015;}

        g.setColor(vert);
        // Input trace, whose 60 px amplitude stands for the 1 V peak written below it.
        for (i=0; i<300; i++)
           g.drawLine(Xe+i,Ye-(int)(60*Math.sin(2*pi*i/Te)),
                      Xe+i+1,Ye-(int)(60*Math.sin(2*pi*(i+1)/Te)));
        g.setFont(fD112);
        g.drawString("\u00dbe = 1 V",Xe+130,Ye+113);

        g.setColor(orange);
        // Output trace, with amplitude scaled by T(ff) and shifted by phe. Nothing limits it, so
        // gains above 2 run past the 240 px panel.
        for (i=0; i<300; i++)
           g.drawLine(Xe+i,Ye-(int)(60*T(ff)*Math.sin(2*pi*i/Te+phe(ff))),
                    Xe+i+1,Ye-(int)(60*T(ff)*Math.sin(2*pi*(i+1)/Te+phe(ff))));
        g.drawString("\u00dbs ="+chiff3(T(ff))+" V",Xe+225,Ye+113);
        g.setColor(bleu);
        g.drawString("BdT : "+calT,Xe+15,Ye+113);
  }


  /**
   * Draws a 10 × 8 division screen of pas px per division, centred vertically on Yoo; pas = 30
   * gives 300 × 240 px, the size of ecran2. The 6 px ticks on both centre axes mark fifths of a
   * division.
   */
  public void ecran(Graphics g, int Xoo, int Yoo, int pas) {

        int dp=0;
        // lignes de mesures
        g.setColor(Color.white);
        g.fillRect(Xoo,Yoo-4*pas,10*pas,8*pas);
        g.setColor(Color.lightGray);
        // 10 X 8 carreaux
        g.drawRect(Xoo,Yoo-4*pas,10*pas,8*pas);
        // This local i hides the field i inside this method.
        int i=1;
        for (i=-3;i<=3;i++)
          g.drawLine(Xoo,Yoo+i*pas,Xoo+10*pas,Yoo+i*pas);
        for (i=1;i<=9;i++)
          g.drawLine(Xoo+i*pas,Yoo-4*pas,Xoo+i*pas,Yoo+4*pas);

        // graduation centrale
        for (i=1;i<40;i++)
          g.drawLine(Xoo+5*pas-2,Yoo-4*pas+6*i,Xoo+5*pas+2,Yoo-4*pas+6*i);
        for (i=1;i<50;i++)
          g.drawLine(Xoo+6*i,Yoo-2,Xoo+6*i,Yoo+2);

        //pointillé
        dp = (int)(2.5*pas);
        // Dotted lines at ±2.5 divisions, which is ±75 px for pas = 30.
        pointill(g, Xoo, Yoo+dp, Xoo+10*pas, Yoo+dp, 4, bleu,false);
        pointill(g, Xoo, Yoo-dp, Xoo+10*pas, Yoo-dp, 4, bleu,false);
  }

  /**
   * Gain is drawn only where its y lies strictly between 40 and 280, the +40 dB and −80 dB grid
   * edges. Phase is drawn over all 500 px, and the green dots mark the current f at x = Xo + ff.
   */
  void courbes(Graphics g) {
     g.setColor(rouge);
     //on trace le gain puis la phase
     for (i=0; i<500; i++) {
       if (Yo[0][0]-(int)G(i)>40 && Yo[0][0]-(int)G(i)<280) {
        traitEpais(g,Xo+i,Yo[0][0]-(int)G(i),Xo+i+1,Yo[0][0]-(int)G(i+1));
       }
     }
     for (i=0; i<500; i++)
        traitEpais(g,Xo+i,Yo[0][1]-(int)phi(i),Xo+i+1,Yo[0][1]-(int)phi(i+1));

     g.setColor(vert);
     g.fillOval(Xo+ff-4,Yo[0][1]-(int)phi(ff)-4,8,8);
     if (Yo[0][0]-(int)G(ff)>40 && Yo[0][0]-(int)G(ff)<280)
       g.fillOval(Xo+ff-4,Yo[0][0]-(int)G(ff)-4,8,8);
  }

  /**
   * Returns the gain in pixels at 2 px per dB, since 40·log10 T = 2 × 20·log10 T. Example: A = 1,
   * n = 1, one decade above f0 gives T = 10, which is 40 px or +20 dB.
   */
  double G(double ffe) {
    double T1=T(ffe);
    double Yr = 40*Math.log(T1)/Math.log(10);
    return Yr;
  }

  /**
   * ffe is a position on the 0..500 scale, so f1 is the ratio f/f0 rebuilt from the log axis. The
   * result |A|·f1^n plots as a straight line of slope 20·n dB per decade.
   */
  double T(double ffe) {
    // module
    double f1 = Math.pow(10.,(ffe-ff0)/100.);
    double Yr = Math.sqrt(1+f1*f1);
    Yr=Math.abs(A)*Math.pow(f1,n);
    return Yr;
     }

  /**
   * ffe is not used, so the phase curve is flat and the output trace has the same shift at every
   * f.
   */
  double phe(double ffe) {
      // phase
      double ph=0;
      // A negative adds 180° to the n·90° phase.
      ph=(A>=0)?n*pi/2.:n*pi/2.+pi;
      return ph;
  }

  double phi(double p) {
    double Yr=0;
    double ph=phe(p)*180./pi;
    // Folds the phase into [-180°, 90°], the span of the phase labels. For example n = 3 gives
    // 270°, which is drawn as -90°.
    while (ph>90) ph-=360;
    while (ph<-180) ph+=360;
    // 7/9 px per degree makes 90° span 70 px, the spacing of the phase labels.
    Yr=ph*7./9.;
    return Yr;
  }

  /**
   * Example: 1000 gives arrondi(1.0, 2, 1) = "1,00" and so "1,00 kHz"; slider 500 gives "1,00
   * MHz".
   */
  String affHz(double nf) { // affichage de la fréquence
   String s="";
   String s1="", s2="";
   if (nf>=1000000) {s1 = arrondi(nf/1000000,2,1); s2=" MHz";}
   else if(nf>= 100000) {s1 = ""+(int)(nf/1000); s2=" kHz";}
   else if(nf>= 10000) {s1 = arrondi(nf/1000,1,1); s2=" kHz";}
   else if(nf>= 1000) {s1 = arrondi(nf/1000,2,1); s2=" kHz";}
   else {s1 = ""+(int)nf; s2=" Hz";}
   s=s1+s2;
   return s;
  }

 /**
  * Draws the segment again one pixel up when it is mostly horizontal, or one pixel left otherwise,
  * to make a two-pixel stroke.
  */
 public void traitEpais(Graphics g,int i,int j,int k,int l) {
   g.drawLine(i,j,k,l);
   if (Math.abs(k-i)>Math.abs(l-j)) g.drawLine(i,j-1,k,l-1);
   else g.drawLine(i-1,j,k-1,l);
 }

  /**
   * Splits the segment into n = length/dp equal pieces and draws the even-numbered ones. For
   * example 300 px with dp = 4 gives 75 pieces and 38 dashes. A segment shorter than dp gives n =
   * 0, so nothing is drawn; this local n hides the field n.
   */
  void pointill(Graphics h,int xi,int yi,int xf,int yf,int dp,Color col,boolean Epais) {
       double dx = xf-xi;
       double dy = yf-yi;
       double k = Math.sqrt(dx*dx+dy*dy);
       int n = (int)(k/dp);
       h.setColor(col);
       for ( int i = 0 ; i < n ; i+=2 ) {
          if (!Epais)
          h.drawLine(
              (int)(xi + i * dx/n),
              (int)(yi + i * dy/n),
              (int)(xi + (i+1) * dx/n),
              (int)(yi + (i+1) * dy/n));
          else
             traitEpais(h,(int)(xi + i * dx/n),(int)(yi + i * dy/n),(int)(xi + (i+1) * dx/n),(int)(yi + (i+1) * dy/n));
       }
  }

 /**
  * Rounds |d| to p decimals as an integer, pads it with leading zeros to p digits and splits it
  * into integer and decimal parts. Example: d = 0.05, p = 2 gives 5, then "05", then "0,05".
  * Negative values always get a "- " prefix and a comma, whatever pt is.
  */
 String arrondi(double d,int p,int pt) { //ex. p=2 2 chiffres après virgule
    // pt choisit le séparateur . ou , (pt=1)
    int d01 = Math.abs((int)Math.round(d*Math.pow(10,p)));
    String s1=""+d01;
    int d1 = s1.length();
    while (d1<p) {s1="0"+s1; d1 = s1.length();}
    String  s = s1.substring(0,d1-p);
    if ((d1-p)==0) s="0";
    String s2 = s1.substring(d1-p,d1);
    if (d>=0) {if (pt==0) s = s+"."+s2; else s= s+","+s2;}
    if (d<0) {s = "- "+s+","+s2;}
    return s;
  }

  /**
   * Examples: 12.345 gives "12,3" and 0.5 gives "0,500".
   */
  String chiff3(double d){ //impose 3 chiffres significatifs
    String d1="";
    if (d>= 100) d1= ""+(int)d;
    else if(d>= 10) d1= arrondi(d,1,1);
    else if(d>= 1) d1= arrondi(d,2,1);
    else d1= arrondi(d,3,1);
    return d1;
  }

  /**
   * Draws the line and, if it spans at least 8 px on either axis, two 10 px barbs at ±0.3 rad from
   * the reversed direction at (k, l). deltaY is j − l because screen y grows downward, so atan2
   * gives the usual math angle. Nothing is drawn when k or l is 0.
   */
  public void vecteur(Graphics g,int i,int j,int k,int l,boolean Epais) {

    double d,d1=0.3,deltaX,deltaY,d2=10.;
    if (k==0||l==0) return;
    deltaX=k-i;
    deltaY=j-l;
    if (Epais) traitEpais(g,i,j,k,l);
    else g.drawLine(i,j,k,l);
    d=Math.atan2(deltaY,deltaX);

    if(Math.abs(k-i)>=8 || Math.abs(l-j)>=8) {
      i =(int)( k - d2*Math.cos(d+d1) + 0.5);
      j =(int)( l + d2*Math.sin(d+d1) + 0.5);
      if (Epais) traitEpais(g,i,j,k,l);
      else g.drawLine(i,j,k,l);

      i =(int)( k - d2*Math.cos(d-d1) + 0.5);
      j =(int)( l + d2*Math.sin(d-d1) + 0.5);
      if (Epais) traitEpais(g,i,j,k,l);
      else g.drawLine(i,j,k,l);
   }
  }

  //fenêtres
  class Canevas1 extends JPanel {
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Grid first, so the curves paint over it.
      quadrillage(g); // Diagrammes de Bode
      courbes(g);
    }
    Canevas1() {}
  }

  class Canevas2 extends JPanel {
   public void paintComponent(Graphics g) {
       super.paintComponent(g);
       if (oscill) {ecran(g,Xe,Ye,30);  // Oscillogrammes
         sinus(g);
       }
       else g.drawImage(ima,70,33,this);        // Relations
     }
  }

  public filtres0() {
  }

  //Main method: the host's part
  public static void main(String[] args) {
    filtres0 applet = new filtres0();
    // Must be set before init, so jbInit picks the resource path for the image. init and start are
    // then called here, since no browser host calls them.
    applet.isStandalone = true;
    JFrame frame = new JFrame("filtres0");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.getContentPane().setPreferredSize(new Dimension(950, 590));
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
  }

  //Initialize the applet
  public void init() {
    // An exception from jbInit is only printed, leaving whatever components were built before it.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception {

    fD012 = new Font("Helvetica",Font.PLAIN,12);
    fD112 = new Font("Helvetica",Font.BOLD,12);
    fD118 = new Font("Helvetica",Font.BOLD,18);
    // getImage returns before the image has loaded. Canevas2 passes itself as the observer, so it
    // repaints as the data arrives.
    // Without a host there is no code base: the image is read from beside filtres0.class.
    if (isStandalone) ima = getToolkit().getImage(filtres0.class.getResource("f_elem.gif"));
    else
      ima = getImage(getCodeBase(), "f_elem.gif");

    this.setSize(new Dimension(950, 590));
    // Null layouts throughout, so every component is placed in pixels by setBounds.
    this.getContentPane().setLayout( null );
    fond.setBorder(border1);
    fond.setBounds(new Rectangle(0, 0, 950, 590));
    fond.setLayout( null );
    // The field's initial JPanel is replaced by the painting subclass before it is added to fond;
    // ecran2 below works the same way.
    courbes = new Canevas1();//fenêtre courbe
    courbes.setBackground(Color.white);
    courbes.setBorder(border3);
    courbes.setBounds(new Rectangle(10, 10, 600, 570));
    ecran.setBorder(border3b);
    ecran.setBounds(new Rectangle(619, 305, 320, 275));
    ecran.setLayout( null );
    ecran2 = new Canevas2();//oscillo
    ecran2.setBackground(Color.white);
    ecran2.setBorder(border6);
    ecran2.setBounds(new Rectangle(10, 25, 300, 240));
    reglages.setBorder(border5);
    reglages.setBounds(new Rectangle(619, 10, 320, 295));
    reglages.setLayout( null );
    jsf0.setBounds(new Rectangle(10, 15, 300, 35));
    // Each slider gets a TitledBorder whose title repeats the default value, because stateChanged
    // later casts these borders back to TitledBorder.
    TitledBorder tbf0
      =new TitledBorder(border11," f0 = 1,00 kHz ",TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION,fD112,bleu);
    jsf0.setBorder(tbf0);
    jsf0.addChangeListener(this);
    jsf.setBounds(new Rectangle(10, 51, 300, 35));
    TitledBorder tbf
      =new TitledBorder(border11," f = 1,00 kHz ",TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION,fD112,bleu);
    jsf.setBorder(tbf);
    jsf.addChangeListener(this);
    jsA.setBounds(new Rectangle(10, 87, 300, 35));
    TitledBorder tbA
      =new TitledBorder(border11," A = 1.0 ",TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION,fD112,bleu);
    jsA.setBorder(tbA);
    jsA.addChangeListener(this);
    jlb.setFont(fD118);
    jlb.setForeground(rouge);
    jlb.setBounds(new Rectangle(10, 170, 300, 25));
    jlb1.setFont(fD118);
    jlb1.setForeground(rouge);
    jlb1.setBounds(new Rectangle(10, 195, 300, 25));
    jlb2.setFont(fD118);
    jlb2.setForeground(rouge);
    jlb2.setBounds(new Rectangle(10, 220, 300, 25));
    jsn.setBounds(new Rectangle(10, 123, 300, 35));
    TitledBorder tbn
      =new TitledBorder(border11," n = 1 ",TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.DEFAULT_POSITION,fD112,bleu);
    jsn.setBorder(tbn);
    jsn.addChangeListener(this);
    jb1.setBounds(new Rectangle(10, 260, 150, 20));
    jb1.addActionListener(this);
    jb2.setBounds(new Rectangle(160, 260, 150, 20));
    jb2.addActionListener(this);
    this.addMouseListener(new MHandler());

    this.getContentPane().add(fond, null);
    fond.add(courbes, null);
    fond.add(ecran, null);
    ecran.add(ecran2, null);
    fond.add(reglages, null);
    reglages.add(jsf0, null);
    reglages.add(jsf, null);
    reglages.add(jsA, null);
    reglages.add(jsn, null);
    reglages.add(jlb, null);
    reglages.add(jlb1, null);
    reglages.add(jlb2, null);
    reglages.add(jb1, null);
    reglages.add(jb2, null);
  }
}
