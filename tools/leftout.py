#!/usr/bin/env python3
"""Finds the files of src/main/java that do not compile yet and writes them as the left-out list in pom.xml.

Run from the checkout: python3 tools/leftout.py  (it runs `mvn clean generate-sources` first).
It compiles everything, leaves out each file with an error, and repeats until the rest compiles.
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-q', '-B', 'clean', 'generate-sources', 'dependency:build-classpath',
                '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=compile'], check=True)
cp = open('target/cp.txt').read().strip() + ':target/classes'
MAIN = 'src/main/java/'

def sources(root):
    return [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java')]

main = sorted(sources(MAIN))
fixed = sources('stubs/java') + sources('target/generated-sources/r')
left = set()
while True:
    out = tempfile.mkdtemp()
    files = [f for f in main if f not in left] + fixed
    with open(out + '/args', 'w') as a:
        a.write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-source', '8', '-target', '8',
                        '-encoding', 'UTF-8', '-cp', cp, '-d', out, '@' + out + '/args'],
                       capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0:
        break
    outside = [b for b in bad if not b.startswith(MAIN)]
    if outside or not bad:
        sys.stderr.write(r.stderr[-5000:])
        sys.exit('errors outside src/main/java: fix those first')
    left |= bad
    print(f'{len(left)} left out', file=sys.stderr)

pom = open('pom.xml').read()
lines = ''.join(f'            <exclude>{f[len(MAIN):]}</exclude>\n' for f in sorted(left))
pom = re.sub(r'(<!-- LEFT-OUT -->\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(3),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(main) - len(left)} of {len(main)} files compile; {len(left)} left out')
