package syrodor.international;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class InternationalizationTest {
	public static void main(String[] args) {
		InputStreamReader inputReader = new InputStreamReader(System.in);
		BufferedReader bufferedReader = new BufferedReader(inputReader);
		String line = "";
		String result = "";
		
		Messages.addSource("lang.xml");
		Messages.setLanguage("ca");
		
		// An empty line ends the loop, and so do a read failure and the end of the input, because
		// they are treated as an empty line.
		do {
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				line = "";
			}
			if (line == null) line = "";
			if (line.equals("")) continue;
			
			result = Messages.translate(line);
			System.out.println(result);
		} while (!line.equals(""));
	}
}
