/*
 * Builds and sends one SMTP message. The setters and addAttachment fill fields and a shared
 * multipart, then send checks them, adds the text part and hands the message to Transport. The
 * object is also the Authenticator of the session it creates, so getPasswordAuthentication answers
 * the server's login request with the user and password given to the constructor.
 */
package bradevex.restaurant.pos_cloud.utility;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one e-mail with attachments over SMTP as the given account. The SMTP server is taken from
 * JavaMail's own settings (system properties mail.smtp.host and mail.smtp.port).
 */
public class Mail extends javax.mail.Authenticator {

	private String _user;
	private String _pass;

	private String[] _to;
	private String _from;
	private String _subject;
	private String _body;

	private Multipart _multipart;

	public Mail(String user, String pass) {
		_user = user;
		_pass = pass;
		_multipart = new MimeMultipart();
	}

	/**
	 * Returns false without sending when a recipient, sender, subject or body is missing.
	 */
	public boolean send() throws Exception {
		// An empty recipient array counts as missing, but empty strings pass.
		if (_to == null || _to.length == 0 || _from == null || _subject == null || _body == null) {
			return false;
		}

		Properties props = new Properties();
		// Copying into a fresh Properties keeps the auth flag set below out of the system-wide
		// settings.
		props.putAll(System.getProperties());
		// With a null user, no login is asked for.
		if (_user != null) {
			props.put("mail.smtp.auth", "true");
		}
		// getInstance makes a new session on each call, so this object is its authenticator.
		Session session = Session.getInstance(props, this);

		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(_from));

		InternetAddress[] addressTo = new InternetAddress[_to.length];
		for (int i = 0; i < _to.length; i++) {
			// A malformed address throws here, and the exception leaves send before anything is
			// sent.
			addressTo[i] = new InternetAddress(_to[i]);
		}
		msg.setRecipients(Message.RecipientType.TO, addressTo);

		msg.setSubject(_subject);
		msg.setSentDate(new Date());

		// the text goes first, before the attachments
		BodyPart messageBodyPart = new MimeBodyPart();
		messageBodyPart.setText(_body);
		_multipart.addBodyPart(messageBodyPart, 0);

		msg.setContent(_multipart);

		Transport.send(msg);
		return true;
	}

	public void addAttachment(String filename) throws Exception {
		BodyPart messageBodyPart = new MimeBodyPart();
		DataSource source = new FileDataSource(filename);
		messageBodyPart.setDataHandler(new DataHandler(source));
		// Only the last path element is used as the attachment name, e.g. "/sdcard/report.csv"
		// gives "report.csv".
		messageBodyPart.setFileName(new File(filename).getName());

		_multipart.addBodyPart(messageBodyPart);
	}

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(_user, _pass);
	}

	public void setTo(String[] to) {
		_to = to;
	}

	public void setFrom(String from) {
		_from = from;
	}

	public void setSubject(String subject) {
		_subject = subject;
	}

	public void setBody(String body) {
		_body = body;
	}
}
