// Stand-in for a shrunk library name: j.c.c.e is androidx.appcompat.app.AppCompatActivity.
package j.c.c;

public class e extends androidx.appcompat.app.AppCompatActivity {
}
