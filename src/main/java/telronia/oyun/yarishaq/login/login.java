/*
 * Login screen that posts the user name and password to a server, plus a registration mode that
 * adds an e-mail field. A reply whose text, with all whitespace removed, is exactly "1" counts as
 * success. On login the lowercased name and the password go into the Umumi singleton and into the
 * NAME and SURNAME preferences before the menu opens. The qeyd and geri buttons only swap which
 * widgets are visible, switching between the two modes.
 */
package telronia.oyun.yarishaq.login;

import telronia.oyun.yarishaq.herfler.R;
import telronia.oyun.yarishaq.herfler.Umumi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class login extends Activity {

	EditText un;
	EditText pw;
	EditText etmail;
	Button ok;
	Button qeyd;
	Button reg;
	Button geri;
	TextView error;
	TextView tvmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		un = (EditText) findViewById(R.id.et_un);
		pw = (EditText) findViewById(R.id.et_pw);
		etmail = (EditText) findViewById(R.id.et_mail);
		ok = (Button) findViewById(R.id.btn_login);
		qeyd = (Button) findViewById(R.id.btn_qeyd);
		reg = (Button) findViewById(R.id.btn_register);
		geri = (Button) findViewById(R.id.btn_geri);
		error = (TextView) findViewById(R.id.tv_error);
		tvmail = (TextView) findViewById(R.id.tv_mail);

		// kohne ad ve sifreni getir
		if (Umumi.getInstance().login_user != "") {
			un.setText(PreferenceConnector.readString(this, "NAME", null)
					.toLowerCase());
		}
		if (Umumi.getInstance().login_passwd != "") {
			pw.setText(PreferenceConnector.readString(this, "SURNAME", null));
		}
		
		// Copies whatever the password field now holds into the singleton, even before any login
		// attempt.
		Umumi.getInstance().login_passwd=pw.getText().toString();
		
		qeyd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Switches to registration mode: the login controls hide and the e-mail field plus
				// the register and back buttons appear; geri reverses exactly these six changes.
				ok.setVisibility(View.GONE);
				qeyd.setVisibility(View.GONE);
				etmail.setVisibility(View.VISIBLE);
				tvmail.setVisibility(View.VISIBLE);
				reg.setVisibility(View.VISIBLE);
				geri.setVisibility(View.VISIBLE);

			}
		});

		reg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

				postParameters.add(new BasicNameValuePair("username", un
						.getText().toString()));
				postParameters.add(new BasicNameValuePair("password", pw
						.getText().toString()));
				postParameters.add(new BasicNameValuePair("mail", etmail
						.getText().toString()));

				String response = null;
				Context context = getApplicationContext();

				
				String url = "https://www.site.example/yarishaq/register.php";
				
				try {
					response = login_http.executeHttpPost(url, postParameters);
					// Stripping whitespace lets a reply such as "1\n" or " 1 " still match; any
					// other body, for example "0", shows the error text.
					String res = response.replaceAll("\\s+", "");

					if (res.equals("1")) {
						error.setText(R.string.registered);
					} else {
						error.setText(R.string.login_error);
					}

				} catch (Exception e) {
					Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		geri.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ok.setVisibility(View.VISIBLE);
				qeyd.setVisibility(View.VISIBLE);
				etmail.setVisibility(View.GONE);
				tvmail.setVisibility(View.GONE);
				reg.setVisibility(View.GONE);
				geri.setVisibility(View.GONE);
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

				postParameters.add(new BasicNameValuePair("username", un
						.getText().toString()));
				postParameters.add(new BasicNameValuePair("password", pw
						.getText().toString()));

				String response = null;
				Context context = getApplicationContext();
				String url = "https://www.site.example/yarishaq/login.php";
				try {
					
					response = login_http.executeHttpPost(url, postParameters);
					String res = response.replaceAll("\\s+", "");

					if (res.equals("1")) {
						error.setText("");
						// Both usern and login_user get the lowercased name; the menu compares
						// usern when its settings button is pressed.
						Umumi.getInstance().usern = un.getText().toString().toLowerCase();
						Umumi.getInstance().login_user = un.getText().toString().toLowerCase();
						Umumi.getInstance().login_passwd = pw.getText().toString();

						// login melumatlari qeyd olunur.

						PreferenceConnector.writeString(
								login.this, "NAME", un.getText().toString().toLowerCase());
						PreferenceConnector.writeString(
								login.this, "SURNAME", pw.getText().toString());

						// The menu is started and this screen finished, so back from the menu does
						// not return here.
						Intent i = new Intent(login.this, esas.class);
						startActivityForResult(i, 1);
						finish();
					} else {
						error.setText(R.string.wrong_login);
					}

				} catch (Exception e) {
					Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

}
