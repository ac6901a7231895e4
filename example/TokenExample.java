/*
 * Command-line demo that parses the token in the first argument with the second argument as key,
 * then prints the user's fields or the error code and message.
 */
import com.elvitor.portal.sso.Token;
import com.elvitor.portal.sso.TokenException;
import com.elvitor.portal.sso.User;

public class TokenExample {

	public static void main(String[] args) {
		// Any third argument, whatever its value, makes the constructor flag true.
		Token token = new Token(args.length > 2);
		try {
			User u = token.parseToken(args[0], args[1]);
			System.out.println(String.join(" ", u.getUserId(), u.getUserCode(),
					u.getUserName(), u.getUserMail(), u.getUserMobile(),
					u.getUserTel(), token.getCreateDate()));
		} catch (TokenException e) {
			System.out.println(e.getErrorCode() + " " + e.getMessage());
		}
	}
}
