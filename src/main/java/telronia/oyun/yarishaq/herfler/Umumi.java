/*
 * Holds app-wide state in one static instance that other screens read and write directly through
 * getInstance(), and maps letters to their drawable images. The login screen fills usern,
 * login_user and login_passwd, the menu reads usern to choose its next screen, and the settings
 * screen writes level as three "0"/"1" digits. herfShekli turns one character into a drawable id,
 * and both cases of a letter get the same image.
 */
package telronia.oyun.yarishaq.herfler;

public class Umumi extends HerflerActivity {

	// singleton hack ...
		private static Umumi instance = new Umumi();
		/**
		 * Ten dots by default; it is read and replaced only as a whole string, through the getter
		 * and setter below.
		 */
		private String slotMarks = "..........";
		
		public int duzgun = 0;
		public String soz = "ad";
		/**
		 * Stays empty until a successful login copies the lowercased user name here.
		 */
		public String usern = "";
		public String soz_link = "http://www.site.example/1/news/images/a7.jpg";
		public String login_user="";
		public String login_passwd="";
		/**
		 * The default "111" has the same shape as the three checkbox digits the settings screen
		 * stores, so all three digits read as selected until settings are saved.
		 */
		public String level="111" ;
		
		public String getSlotMarks() {
	        return slotMarks;
	    }

	    public void setSlotMarks(String slotMarks) {
	        this.slotMarks = slotMarks;
	    }
	    		
		// create instance ...
		private Umumi() { }
		
		public static Umumi getInstance() { return instance; }
		
		public void son(){
			
		}
		
		/**
		 * Returns the drawable id for one letter, or 0 when the character has no image; 0 is never
		 * a valid resource id, so callers can test for it. Both cases of a letter share an image:
		 * 'Ş' and 'ş' both give hr2sh, while '5' or ' ' falls to the default and gives 0.
		 */
		public int herfShekli(char ch){
	
		int code;
		switch (ch) {
	    case 'a':
	    	code = R.drawable.hr2a;
	        break;
	    case 'b':
	    	code = R.drawable.hr2b;
	        break;
	    case 'c':
	    	code = R.drawable.hr2c;
	        break;
	    case 'ç':
	    	code = R.drawable.hr2ch;
	        break;
	    case 'd':
	    	code = R.drawable.hr2d;
	        break;
	    case 'e':
	    	code = R.drawable.hr2e;
	        break;
	    case 'ə':
	    	code = R.drawable.hr2ee;
	        break;
	    case 'f':
	    	code = R.drawable.hr2f;
	        break;
	    case 'g':
	    	code = R.drawable.hr2g;
	        break;
	    case 'ğ':
	    	code = R.drawable.hr2gh;
	        break;
	    case 'h':
	    	code = R.drawable.hr2h;
	        break;
	    case 'x':
	    	code = R.drawable.hr2x;
	        break;
	    case 'ı':
	    	code = R.drawable.hr2i;
	        break;
	    case 'i':
	    	code = R.drawable.hr2ii;
	        break;
	    case 'j':
	    	code = R.drawable.hr2j;
	        break;
	    case 'k':
	    	code = R.drawable.hr2k;
	        break;
	    case 'q':
	    	code = R.drawable.hr2q;
	        break;
	    case 'l':
	    	code = R.drawable.hr2l;
	        break;
	    case 'm':
	    	code = R.drawable.hr2m;
	        break;
	    case 'n':
	    	code = R.drawable.hr2n;
	        break;
	    case 'o':
	    	code = R.drawable.hr2o;
	        break;
	    case 'ö':
	    	code = R.drawable.hr2oo;
	        break;
	    case 'p':
	    	code = R.drawable.hr2p;
	        break;
	    case 'r':
	    	code = R.drawable.hr2r;
	        break;
	    case 's':
	    	code = R.drawable.hr2s;
	        break;
	    case 'ş':
	    	code = R.drawable.hr2sh;
	        break;
	    case 't':
	    	code = R.drawable.hr2t;
	        break;
	    case 'u':
	    	code = R.drawable.hr2u;
	        break;
	    case 'ü':
	    	code = R.drawable.hr2uu;
	        break;
	    case 'v':
	    	code = R.drawable.hr2v;
	        break;
	    case 'w':
	    	code = R.drawable.hr2w;
	        break;
	    case 'y':
	    	code = R.drawable.hr2y;
	        break;
	    case 'z':
	    	code = R.drawable.hr2z;
	        break;
	    // Upper-case letters map to the same drawables as their lower-case forms above, so case
	    // never changes the image.
	    case 'A':
	    	code = R.drawable.hr2a;
	        break;
	    case 'B':
	    	code = R.drawable.hr2b;
	        break;
	    case 'C':
	    	code = R.drawable.hr2c;
	        break;
	    case 'Ç':
	    	code = R.drawable.hr2ch;
	        break;
	    case 'D':
	    	code = R.drawable.hr2d;
	        break;
	    case 'E':
	    	code = R.drawable.hr2e;
	        break;
	    case 'Ə':
	    	code = R.drawable.hr2ee;
	        break;
	    case 'F':
	    	code = R.drawable.hr2f;
	        break;
	    case 'G':
	    	code = R.drawable.hr2g;
	        break;
	    case 'Ğ':
	    	code = R.drawable.hr2gh;
	        break;
	    case 'H':
	    	code = R.drawable.hr2h;
	        break;
	    case 'X':
	    	code = R.drawable.hr2x;
	        break;
	    case 'I':
	    	code = R.drawable.hr2i;
	        break;
	    case 'İ':
	    	code = R.drawable.hr2ii;
	        break;
	    case 'J':
	    	code = R.drawable.hr2j;
	        break;
	    case 'K':
	    	code = R.drawable.hr2k;
	        break;
	    case 'Q':
	    	code = R.drawable.hr2q;
	        break;
	    case 'L':
	    	code = R.drawable.hr2l;
	        break;
	    case 'M':
	    	code = R.drawable.hr2m;
	        break;
	    case 'N':
	    	code = R.drawable.hr2n;
	        break;
	    case 'O':
	    	code = R.drawable.hr2o;
	        break;
	    case 'Ö':
	    	code = R.drawable.hr2oo;
	        break;
	    case 'P':
	    	code = R.drawable.hr2p;
	        break;
	    case 'R':
	    	code = R.drawable.hr2r;
	        break;
	    case 'S':
	    	code = R.drawable.hr2s;
	        break;
	    case 'Ş':
	    	code = R.drawable.hr2sh;
	        break;
	    case 'T':
	    	code = R.drawable.hr2t;
	        break;
	    case 'U':
	    	code = R.drawable.hr2u;
	        break;
	    case 'Ü':
	    	code = R.drawable.hr2uu;
	        break;
	    case 'V':
	    	code = R.drawable.hr2v;
	        break;
	    case 'W':
	    	code = R.drawable.hr2w;
	        break;
	    case 'Y':
	    	code = R.drawable.hr2y;
	        break;
	    case 'Z':
	    	code = R.drawable.hr2z;
	        break;
	    // Any character not listed, including digits, spaces and letters with other accents,
	    // yields 0.
	    default:
	    	code = 0;
	}
		return code;
	}
	
}
